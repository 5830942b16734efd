// Stand-in for the bubbles library (com.txusballesteros.bubbles), which no registry serves: the
// layout of a floating bubble, which tells its listeners when it is clicked or removed.
package com.txusballesteros.bubbles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private OnBubbleRemoveListener removeListener;
    private boolean shouldStickToWall;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        setOnClickListener(view -> listener.onBubbleClick(this));
    }

    public void setOnBubbleRemoveListener(OnBubbleRemoveListener listener) {
        removeListener = listener;
    }

    public void setShouldStickToWall(boolean shouldStickToWall) {
        this.shouldStickToWall = shouldStickToWall;
    }

    void notifyRemoved() {
        if (removeListener != null) {
            removeListener.onBubbleRemoved(this);
        }
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(BubbleLayout bubble);
    }

    public interface OnBubbleRemoveListener {
        void onBubbleRemoved(BubbleLayout bubble);
    }
}
