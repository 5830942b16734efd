package app.res.ids;

/**
 * Fixed integer view identifiers kept in public, non-final static fields that callers read by
 * name.
 */
public abstract class IdResIds {
    public static int idFirst = 2131230862;
    public static int idSecond = 2131230863;
    public static int idThird = 2131230876;
    public static int idFourth = 2131230877;
    public static int idFifth = 2131231089;
}
