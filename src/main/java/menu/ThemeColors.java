/*
 * Exposes three public, non-final static ints read as color attribute ids.
 */
package menu;

public abstract class ThemeColors {
    public static int colorPrimary = 2130772008;
    public static int colorAccent = 2130772011;
    public static int colorDivider = 2130772013;
}
