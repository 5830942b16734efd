package app.res.ids;

/**
 * Fixed integer drawable identifiers kept in public, non-final static fields, so any code can read
 * them by field name and can also reassign them.
 */
public abstract class DrawableResIds {
    public static int drawableFirst = 2131165287;
    public static int drawableSecond = 2131165288;
    public static int drawableThird = 2131165289;
    public static int drawableFourth = 2131165291;
    public static int drawableFifth = 2131165292;
    public static int drawableSixth = 2131165293;
    public static int drawableSeventh = 2131165345;
    public static int drawableEighth = 2131165347;
}
