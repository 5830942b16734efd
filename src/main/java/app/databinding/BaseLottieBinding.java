/*
 * Holds the views of an animation layout as public final fields that a subclass sets once: two
 * LottieAnimationView instances, a LinearLayout and a gradient title text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppGradientTextView;

public abstract class BaseLottieBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final LinearLayout linearLayout;

    public final LottieAnimationView secondAnimationView;

    public final AppGradientTextView titleText;

    /**
     * animationView and secondAnimationView have the same type, so the compiler cannot catch them
     * being passed in swapped order.
     */
    protected BaseLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, LinearLayout linearLayout,
            LottieAnimationView secondAnimationView, AppGradientTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.linearLayout = linearLayout;
        this.secondAnimationView = secondAnimationView;
        this.titleText = titleText;
    }
}
