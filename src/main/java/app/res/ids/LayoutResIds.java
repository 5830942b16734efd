package app.res.ids;

/**
 * Fixed integer layout identifiers in public, non-final static fields, including pinKey and
 * pinKeyIcon, which callers read by field name.
 */
public abstract class LayoutResIds {
    public static int layoutFirst = 2131361903;
    public static int pinKey = 2131361934;
    public static int pinKeyIcon = 2131361935;
    public static int layoutFourth = 2131362047;
    public static int layoutFifth = 2131362048;
    public static int layoutSixth = 2131362096;
    public static int layoutSeventh = 2131362294;
    public static int layoutEighth = 2131362452;
}
