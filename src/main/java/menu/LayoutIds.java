/*
 * Exposes one public, non-final static int that callers read as a layout id.
 */
package menu;

public abstract class LayoutIds {
    public static int layoutMain = 2131230929;
}
