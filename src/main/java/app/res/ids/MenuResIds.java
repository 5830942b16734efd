package app.res.ids;

/**
 * Fixed integer identifiers, including pinDeleteKey and pinNumberKey, held in public static
 * fields.
 */
public abstract class MenuResIds {
    public static int menuFirst = 2131558429;
    public static int pinDeleteKey = 2131558493;
    public static int pinNumberKey = 2131558499;
}
