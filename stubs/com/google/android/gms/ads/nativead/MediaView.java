// Stand-in for Google Mobile Ads' MediaView (play-services-ads is not served): an empty frame where
// the real SDK would play the ad's media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
