package app.res.ids;

/**
 * Fixed integer string identifiers held in public, non-final static fields, which callers read and
 * can reassign by name.
 */
public abstract class StringResIds {
    public static int stringFirst = 2131886170;
    public static int stringSecond = 2131886190;
    public static int stringThird = 2131886393;
    public static int stringFourth = 2131886395;
    public static int stringFifth = 2131886396;
    public static int stringSixth = 2131886435;
}
