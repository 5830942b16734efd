/*
 * Binds the intro_accessibility layout. Its root is the only slot of the bindings array, and a
 * single dirty flag tracks whether a binding pass is pending.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of intro_accessibility, whose root is its only view. Nothing is bound to data, so a pass
 * only clears the pending flag.
 */
public class IntroAccessibilityBindingImpl extends ViewDataBinding {

    /**
     * At -1 every bit is set, so a pass counts as pending before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public IntroAccessibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Only the root slot is collected, with no included layouts and no view ids to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private IntroAccessibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass by setting the flag and asking for a rebind.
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
        // With no variables in the layout, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
