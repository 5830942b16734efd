/*
 * Holds the look of the PIN keypad's keys as read-only values set once in the constructor.
 */
package pinstyle;

import android.graphics.drawable.Drawable;

/**
 * How PinLockAdapter draws the keypad. Sizes are in pixels; a null drawable keeps the one in the
 * key's layout.
 */
public class PinStyle {

    private int textColor;
    private Drawable buttonBackground;
    private int textSize;
    private int buttonSize;
    private boolean showDeleteButton;
    private Drawable deleteButtonDrawable;
    /**
     * One size serves both sides of the delete key: getDeleteButtonWidth and getDeleteButtonHeight
     * both return it, so the key is always square.
     */
    private int deleteButtonSize;

    /**
     * Every value is fixed here and there are no setters, so a different look needs a new
     * PinStyle.
     */
    public PinStyle(int textColor, Drawable buttonBackground, int textSize, int buttonSize,
                    boolean showDeleteButton, Drawable deleteButtonDrawable, int deleteButtonSize) {
        this.textColor = textColor;
        this.buttonBackground = buttonBackground;
        this.textSize = textSize;
        this.buttonSize = buttonSize;
        this.showDeleteButton = showDeleteButton;
        this.deleteButtonDrawable = deleteButtonDrawable;
        this.deleteButtonSize = deleteButtonSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getButtonBackground() {
        return buttonBackground;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public boolean isShowDeleteButton() {
        return showDeleteButton;
    }

    public Drawable getDeleteButtonDrawable() {
        return deleteButtonDrawable;
    }

    public int getDeleteButtonWidth() {
        return deleteButtonSize;
    }

    public int getDeleteButtonHeight() {
        return deleteButtonSize;
    }
}
