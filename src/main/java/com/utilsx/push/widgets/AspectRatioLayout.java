package com.utilsx.push.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as half its width, the shape of a pushed message's banner.
 */
public class AspectRatioLayout extends FrameLayout {

    private static final float RATIO = 2f;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / RATIO), MeasureSpec.EXACTLY));
    }
}
