/*
 * Binds a coordinator layout that has no data variables. The public constructor maps the view tree
 * into an array, and the private one casts its slots into the base fields and has invalidateAll
 * mark the binding pending. executeBindings only clears dirtyFlags, so a rebind changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.peltemex.callrecorder.IdRes;

public class CoordinatorBindingImpl extends BaseCoordinatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root layout, so the two ids take slots 1 and 2 and mapBindings is
        // asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.screenToolbar, 1);
        sViewsWithIds.put(IdRes.screenContainer, 2);
    }
    // non-zero while bindings are pending
    private long dirtyFlags = -1L;


    @Override
    protected void executeBindings() {
        // Runs under the same monitor as invalidateAll and hasPendingBindings, so the long flag is
        // never read halfway through an update.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, because dirtyFlags starts at -1, until executeBindings
        // clears it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public CoordinatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoordinatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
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
