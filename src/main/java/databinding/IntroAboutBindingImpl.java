/*
 * Binds the intro_about layout. The root and its four views with ids are collected into one array,
 * and the four are passed to InfoItemBaseBinding as its fields. A single dirty flag tracks whether
 * a binding pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

import app.databinding.InfoItemBaseBinding;

/**
 * Binding of intro_about: the About slide's title, animation and message. Nothing is bound to
 * data, so a pass only clears the pending flag.
 */
public class IntroAboutBindingImpl extends InfoItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the views start
     * at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.startGuide, 1);
        sViewsWithIds.put(IdRes.titleView, 2);
        sViewsWithIds.put(IdRes.animationView, 3);
        sViewsWithIds.put(IdRes.messageView, 4);
    }

    /**
     * At -1 every bit is set, so a pass counts as pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public IntroAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IntroAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Guideline) bindings[1],
                (AppTextView) bindings[2],
                (LottieAnimationView) bindings[3],
                (AppTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind, so a first pass is scheduled as soon as the binding
        // exists.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so it refuses every id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never calls for a rebind.
        return false;
    }
}
