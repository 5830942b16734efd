/*
 * Binds a layout whose root is a RelativeLayout containing a container layout, an icon and a
 * RecyclerView, and gives those three views to RecyclerListBinding. The public constructor maps
 * the tree into four slots. The private constructor casts each slot, clears the root's tag,
 * attaches this binding to the root and calls invalidateAll to request the first rebind. No
 * variables or observable fields are bound, so rebinding only zeroes pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.IdRes;

public class RecyclerBinding extends RecyclerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps containerLayout to slot 1, listIcon to slot 2 and recyclerView to slot 3; slot 0, not
     * listed, is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Kept here because RecyclerListBinding has no field for the root; only its tag is touched.
     */
    private final RelativeLayout rootLayout;

    /**
     * Nonzero at start, so hasPendingBindings() is true until the first executeBindings() call.
     */
    private long pendingFlags = -1L;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

        // requestRebind() runs outside the lock, after the flag is set.
        requestRebind();
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, /*container layout*/(RelativeLayout) bindings[1],
                /*imageview*/(AppCompatImageView) bindings[2], /*recyclerview*/(RecyclerView) bindings[3]);
        this.rootLayout = /*RelativeLayout*/(RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.containerLayout, 1);
        sViewsWithIds.put(IdRes.listIcon, 2);
        sViewsWithIds.put(IdRes.recyclerView, 3);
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
