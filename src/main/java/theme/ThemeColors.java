/*
 * Reads the colorPrimary value from a context's current theme.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.peltemex.callrecorder.R;

public abstract class ThemeColors {

    /** The colorPrimary of the context's theme. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references, so data holds the final value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
