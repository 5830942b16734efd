/*
 * Fixed integer resource identifier in a public, non-final static field.
 */
package app.res.ids;

public abstract class DimenResIds {
    public static int dimenDefault = 2131100198;
}
