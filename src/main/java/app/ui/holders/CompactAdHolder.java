/*
 * Binds a native ad to a compact list row. The constructor finds the headline, body,
 * call-to-action, icon and media views once and registers each with the NativeAdView, so each bind
 * only fills in text and images. bindAd attaches the ad itself, and setAdVisible shows or
 * collapses the row.
 */
package app.ui.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

import base.BaseItemHolder;

/**
 * Holds the view for a compact native ad item
 */
public class CompactAdHolder extends BaseItemHolder {
    public static final int viewTypeCompactAd = LayoutRes.compactAdItem;
    NativeAdView adView;

    public CompactAdHolder(View view) {
        super(view);
        adView = view.findViewById(IdRes.compactAdView);
        adView.setMediaView(adView.findViewById(IdRes.adMedia));
        adView.setHeadlineView(adView.findViewById(IdRes.adHeadline));
        adView.setBodyView(adView.findViewById(IdRes.adBody));
        adView.setCallToActionView(adView.findViewById(IdRes.adCallToAction));
        adView.setIconView(adView.findViewById(IdRes.adIcon));
    }

    public void bindAd(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon hides the view but keeps its space, so the text beside it doesn't shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Attaching the ad comes last, after every registered asset view already shows its
        // content.
        adView.setNativeAd(nativeAd);
    }

    public void setAdVisible(boolean visible) {
        // GONE, unlike INVISIBLE, frees the row's space, so a hidden ad leaves no gap in the list.
        if (visible)
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
    }
}
