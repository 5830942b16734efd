/*
 * Exposes one public, non-final static int that callers read as an item id.
 */
package menu;

public abstract class ItemIds {
    public static int itemAction = 2131558470;

}
