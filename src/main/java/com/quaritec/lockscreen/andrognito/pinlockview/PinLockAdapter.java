/*
 * Supplies the twelve keys of a PIN keypad to a RecyclerView. Positions 0-8 and 10 are digit
 * buttons, position 9 is a hidden gap, and position 11 is the delete key. A digit tap reports the
 * digit stored in the button's tag to PinClickListener, and delete taps and long presses go to
 * DeleteListener. Style, pinLength and typeface are read when view holders are created, so they
 * must be set before the RecyclerView first asks for holders. Style must also be non-null before a
 * delete holder is created or bound.
 */
package com.quaritec.lockscreen.andrognito.pinlockview;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutResIds;
import app.res.ids.MenuResIds;
import pinstyle.PinStyle;

public class PinLockAdapter extends RecyclerView.Adapter {

    /**
     * After padding this holds eleven entries: the first nine digits, -1 at index 9, and the tenth
     * digit at index 10.
     */
    private int[] digits;
    /**
     * Only compared with zero: a positive value enables the delete key's listeners and icon.
     */
    private int pinLength;
    private PinStyle style;
    /**
     * Duration in milliseconds of the press-scale animation.
     */
    private int animationDuration = 150;

    private PinClickListener pinClickListener;
    private DeleteListener deleteListener;

    /**
     * Handed to each NumberViewHolder as it is created, so a later setTypeface change reaches only
     * holders created after it.
     */
    private Typeface typeface = null;

    public PinLockAdapter() {
        // Default order {1..9,0} becomes {1,2,3,4,5,6,7,8,9,-1,0}.
        digits = insertEmptySlot(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
    }

    /**
     * Expects exactly ten digits. Indices 0-8 are copied as they are, then at i = 9 the -1 gap
     * goes to index 9 and src[9] moves to index 10.
     */
    private int[] insertEmptySlot(int[] src) {
        // Length +1 is for inserting an empty spot
        int[] variation = new int[src.length + 1];
        for (int i = 0; i < src.length; i++) {
            if (i < 9) {
                variation[i] = src[i];
            } else {
                variation[i] = -1; // Empty spot
                variation[i + 1] = src[i];
            }
        }
        return variation;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 11 is the delete key (type 1); every other position, including the hidden
        // gap, is a digit key (type 0).
        return position == getItemCount() - 1 ? 1 : 0;
    }

    public void setStyle(PinStyle style) {
        this.style = style;
    }

    /**
     * Replaces the digit order and rebinds every key. The list must hold ten entries for the gap
     * to land at index 9.
     */
    public void setDigits(int[] digitsList) {
        digits = insertEmptySlot(digitsList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder is cast by its view type, matching the holder class chosen in
        // onCreateViewHolder.
        if (holder.getItemViewType() == 0) {
            bindNumberButton((NumberViewHolder) holder, position);
        } else if (holder.getItemViewType() == 1) {
            bindDeleteButton((DeleteViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = mInflater.inflate(MenuResIds.pinNumberKey, parent, false);
            viewHolder = new NumberViewHolder(view, typeface);
        } else {
            View view = mInflater.inflate(MenuResIds.pinDeleteKey, parent, false);
            viewHolder = new DeleteViewHolder(view);
        }
        return viewHolder;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPinClickListener(PinClickListener pinClickListener) {
        this.pinClickListener = pinClickListener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /*
     * Views holders
     */
    public class NumberViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public NumberViewHolder(View itemView, Typeface typeface) {
            super(itemView);

            // Digit and delete layouts share the pinKey id; it is cast to Button here and to
            // LinearLayout in DeleteViewHolder.
            button = (Button) itemView.findViewById(LayoutResIds.pinKey);
            if (typeface != null) {
                button.setTypeface(typeface);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The digit comes from the tag set in bindNumberButton, not from the position,
                    // so taps follow the current digits array.
                    if (pinClickListener != null)
                        pinClickListener.onPinClick((int) v.getTag());
                }
            });
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        button.startAnimation(createPressAnimation());
                    }

                    // Returning false leaves the touch unconsumed, so the click listener still
                    // fires after the scale animation starts.
                    return false;
                }
            });
        }
    }

    public class DeleteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView icon;

        public DeleteViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(LayoutResIds.pinKey);
            icon = (ImageView) itemView.findViewById(LayoutResIds.pinKeyIcon);

            // Listeners are attached only if deletion is enabled and pinLength is positive when
            // the holder is created. Changing either later does not add listeners to holders that
            // already exist.
            if (style.isShowDeleteButton()) {
                if (pinLength > 0) {
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteListener != null) {
                                deleteListener.onDeleteClick();
                            }
                        }
                    });

                    layout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (deleteListener != null) {
                                deleteListener.onDeleteLongClick();
                            }

                            // Returning true consumes the long press, so the regular click does
                            // not fire as well.
                            return true;
                        }
                    });

                    layout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                layout.startAnimation(createPressAnimation());
                            }

                            return false;
                        }
                    });
                }
            }
        }
    }

    private void bindNumberButton(NumberViewHolder holder, int position) {
        if (holder != null) {
            // Index 9 holds the -1 gap, so its button is hidden and never gets text or a tag.
            if (position == 9) {
                holder.button.setVisibility(View.GONE);
            } else {
                holder.button.setText(String.valueOf(digits[position]));
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setTag(digits[position]);
            }

            if (style != null) {
                holder.button.setTextColor(style.getTextColor());

                if (style.getButtonBackground() != null) { // Button background
                    holder.button.setBackground(style.getButtonBackground());
                }

                holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());

                // Square button, using style.getButtonSize() for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.getButtonSize(), style.getButtonSize());
                holder.button.setLayoutParams(layoutParams);
            }
        }
    }

    private void bindDeleteButton(DeleteViewHolder holder) {
        // When deletion is off or pinLength is zero, the icon keeps the state it was inflated
        // with.
        if (holder != null && style.isShowDeleteButton() && pinLength > 0) {
            holder.icon.setVisibility(View.VISIBLE);

            if (style.getDeleteButtonDrawable() != null) { // Set DeleteButton drawable, if resource is available
                holder.icon.setImageDrawable(style.getDeleteButtonDrawable());
            }

            // Set DeleteButton color
            holder.icon.setColorFilter(style.getTextColor(), PorterDuff.Mode.SRC_ATOP);

            // Set DeleteButton size
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.getDeleteButtonWidth(), style.getDeleteButtonHeight());
            holder.icon.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 12: indices 0-10 map to the eleven padded digits entries, and 11 is the delete
        // key.
        return 12;
    }

    /* ClickListeners */
    public interface PinClickListener {
        void onPinClick(int pin);
    }

    public interface DeleteListener {
        void onDeleteClick();
        void onDeleteLongClick();
    }

    private Animation createPressAnimation() {
        // Scales from 75% up to full size around the view's centre; setFillAfter keeps the final
        // full-size state.
        Animation animation = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(animationDuration);
        animation.setFillAfter(true);

        return animation;
    }
}
