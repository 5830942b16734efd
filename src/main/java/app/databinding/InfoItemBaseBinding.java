/*
 * Abstract data-binding base holding four public final views (a guideline, title and message text
 * views and a Lottie animation view), which a subclass resolves and passes to the protected
 * constructor; the constructor forwards component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppTextView;

public abstract class InfoItemBaseBinding extends ViewDataBinding {

    public final Guideline startGuide;
    public final AppTextView titleView;
    public final LottieAnimationView animationView;
    public final AppTextView messageView;

    protected InfoItemBaseBinding(Object bindingComponent, View root, int localFieldCount, Guideline startGuide, AppTextView titleView, LottieAnimationView animationView, AppTextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.startGuide = startGuide;
        this.titleView = titleView;
        this.animationView = animationView;
        this.messageView = messageView;
    }
}
