package fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Typefaces of the app's font styles, each read once from assets/fonts/&lt;style&gt;.ttf.
 */
public class FontManager {

    /** A font style, by the value its attribute gives in layouts. */
    public enum FontStyle {
        ios_regular(0);

        private final int value;

        FontStyle(int value) {
            this.value = value;
        }

        /** The style with this attribute value, or null when there is none. */
        public static FontStyle fromValue(int value) {
            for (FontStyle style : values()) {
                if (style.value == value) {
                    return style;
                }
            }
            return null;
        }
    }

    private static final FontManager instance = new FontManager();

    private final Map<FontStyle, Typeface> typefaces = new EnumMap<>(FontStyle.class);

    public static FontManager getInstance() {
        return instance;
    }

    public synchronized Typeface getTypeface(Context context, FontStyle style) {
        Typeface typeface = typefaces.get(style);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + style.name() + ".ttf");
            typefaces.put(style, typeface);
        }
        return typeface;
    }
}
