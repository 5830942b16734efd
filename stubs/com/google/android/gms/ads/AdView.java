// Stand-in for Google Mobile Ads' AdView, the banner (play-services-ads is not served): an empty
// view whose lifecycle calls do nothing. The app keeps AdView fields but never creates one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
