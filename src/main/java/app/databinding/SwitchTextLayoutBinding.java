/*
 * Binds a row whose root is a ConstraintLayout holding a Switch and a text, and passes both to
 * SwitchTextBinding. The public constructor maps the tree into three slots. The private
 * constructor casts them, clears the root's tag, attaches this binding to the root and requests a
 * first rebind. No variables or observed fields are bound, so a rebind only sets pendingFlags to
 * zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class SwitchTextLayoutBinding extends SwitchTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * toggleSwitch goes to slot 1 and the heading id to slot 2, which becomes labelText; slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Any nonzero value is pending; -1 keeps hasPendingBindings() true until executeBindings() runs.
     */
    private long pendingFlags = -1L;

    public SwitchTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

        requestRebind();
    }

    private SwitchTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, /*switch*/(Switch) bindings[1],
               /*textview*/(AppTextView) bindings[2]);

        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings() stays true until the scheduled rebind
        // runs executeBindings().
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.toggleSwitch, 1);
        sViewsWithIds.put(IdRes.heading, 2);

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
