package app.resids;

/**
 * Plain static fields shared by every caller. The arrays can be changed in place, and any change
 * is seen everywhere. gradientModeIndex and gradientStartColorIndex are distinct values.
 */
public abstract class ResourceIds {
    public static int checkBoxFontStyleIndex;
    public static int fontStyleIndex;
    public static  int[] checkBoxFontStyleAttrs = {
            2130968756,
    };
    public static  int[] gradientTextAttrs = {2130968935, 2130969020, 2130969488};
    public static int[] fontStyleAttrs = {2130969012};
    public static int[] adIds = {
            2130968640,
            2130968641,
    };

    public static int gradientEndColorIndex;

    public static int[] playbackIds = {
            2130969055,
            2130969405,
    };
    public static int[] contactIds =  {
            2130968979,
            2130969040,
            2130969659,
    };

    public static int[] toggleIds = {
            2130969425,
    };
    public static  int gradientModeIndex = 1;
    public static  int gradientStartColorIndex = 2;
}
