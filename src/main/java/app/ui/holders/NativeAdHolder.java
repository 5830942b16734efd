/*
 * Binds a full-size native ad to a list row. The constructor looks up every asset view once and
 * registers it with the NativeAdView. bindAd copies the ad's headline, body and call-to-action
 * text, then shows or hides each optional asset (icon, price, store, star rating, advertiser) by
 * whether the ad supplies it, and attaches the ad last. setAdVisible shows the row or collapses
 * it.
 */
package app.ui.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

import base.BaseItemHolder;

/**
 * Holds the view for native ad item
 */
public class NativeAdHolder extends BaseItemHolder {
    public static final int viewTypeAd = LayoutRes.nativeAdItem;
    NativeAdView adView;

    public NativeAdHolder(View view) {
        super(view);
        adView = view.findViewById(IdRes.nativeAdView);
        adView.setMediaView(adView.findViewById(IdRes.adMedia));
        adView.setHeadlineView(adView.findViewById(IdRes.adHeadline));
        adView.setBodyView(adView.findViewById(IdRes.adBody));
        adView.setCallToActionView(adView.findViewById(IdRes.adCallToAction));
        adView.setIconView(adView.findViewById(IdRes.adIcon));
        adView.setPriceView(adView.findViewById(IdRes.adPrice));
        adView.setStarRatingView(adView.findViewById(IdRes.adStars));
        adView.setStoreView(adView.findViewById(IdRes.adStore));
        adView.setAdvertiserView(adView.findViewById(IdRes.adAdvertiser));
    }

    public void bindAd(NativeAd nativeAd) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // Each optional asset follows the same rule: null hides the view with INVISIBLE, keeping
        // the row's layout fixed, and a value shows it again, which matters because a recycled row
        // may still be hidden from an earlier ad.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attached only after every asset view holds this ad's content.
        adView.setNativeAd(nativeAd);
    }

    public void setAdVisible(boolean visible) {
        // GONE removes the row's space entirely, whereas the null assets above use INVISIBLE and
        // keep theirs.
        if (visible)
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
    }
}
