/*
 * Binds a layout whose root is a ConstraintLayout holding two Lottie animation views, a
 * LinearLayout and a gradient text view, and passes those four views to BaseLottieBinding. The
 * public constructor maps the tree into five slots. The private constructor casts them by slot,
 * clears the root's tag, attaches this binding to the root and requests a first rebind. With no
 * variables or observed fields, a rebind only resets pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppGradientTextView;
import com.peltemex.callrecorder.IdRes;

public class LottieBinding extends BaseLottieBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to a slot from 1 to 4; slot 0 is not listed and holds the root
     * ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings() is true until executeBindings() resets it to zero.
     */
    private long pendingFlags = -1L;

    public LottieBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L)
                return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }

        // The flag is set under the lock; requestRebind() runs after the lock is released.
        requestRebind();
    }

    private LottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 1 is the first animation, 2 the animation layout, 3 the
        // second animation and 4 the gradient text.
        super(bindingComponent, root, 0,  (LottieAnimationView) bindings[1], (LinearLayout) bindings[2],
                (LottieAnimationView) bindings[3], (AppGradientTextView) bindings[4]);
        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.firstAnimation, 1);
        sViewsWithIds.put(IdRes.animationLayout, 2);
        sViewsWithIds.put(IdRes.secondAnimation, 3);
        sViewsWithIds.put(IdRes.gradientText, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
