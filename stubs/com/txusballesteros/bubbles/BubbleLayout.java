// Stand-in for the bubbles library (com.txusballesteros.bubbles), which no registry serves: the
// layout of a floating bubble.
package com.txusballesteros.bubbles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
