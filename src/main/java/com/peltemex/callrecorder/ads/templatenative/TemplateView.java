/*
 * Builds a native ad view in code. Each setNativeAd call clears the frame, lays out the ad's
 * headline, body and call to action in a padded vertical column, and wraps that column in a
 * NativeAdView that is told which view holds which asset. setStyles changes only the background
 * colour.
 */
package com.peltemex.callrecorder.ads.templatenative;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdStyle;

/**
 * The view that shows a native ad on the home screen: its headline, body and call to action, in
 * the look that setStyles gives.
 */
public class TemplateView extends FrameLayout {

    /**
     * Two-argument constructor, the one the layout inflater calls when the view is declared in
     * XML.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdStyle styles) {
        setBackgroundColor(styles.getBackgroundColor());
    }

    /** Replaces what the view shows with the ad. */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        // Eight density-independent pixels converted to pixels and truncated; at density 2.75 that
        // is 22 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        headline.setTypeface(Typeface.DEFAULT_BOLD);
        TextView body = new TextView(getContext());
        body.setText(nativeAd.getBody());
        Button callToAction = new Button(getContext());
        callToAction.setText(nativeAd.getCallToAction());
        column.addView(headline);
        column.addView(body);
        column.addView(callToAction);

        NativeAdView adView = new NativeAdView(getContext(), null);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.addView(column);
        addView(adView);
        // The ad is bound only after its asset views are registered and attached, so the ads SDK
        // can find them for click and impression handling.
        adView.setNativeAd(nativeAd);
    }
}
