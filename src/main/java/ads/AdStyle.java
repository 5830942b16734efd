package ads;

import android.graphics.Color;

/**
 * The look of a native ad template: its background colour.
 */
public class AdStyle {

    private final int backgroundColor;

    private AdStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Builds the default look: a light grey background. */
    public static class AdStyleBuilder {

        public AdStyle build() {
            return new AdStyle(Color.rgb(0xF2, 0xF2, 0xF2));
        }
    }
}
