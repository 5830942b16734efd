/*
 * Binds a layout whose root is a BubbleLayout holding one image view, exposing the image through
 * the imageView field of ImageOnlyBinding. The public constructor maps the view tree into a
 * two-slot array and hands it to the private constructor. That constructor casts the slots, clears
 * the root's tag, attaches this binding to the root and marks everything dirty. No variables or
 * observable fields are bound, so executeBindings only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.peltemex.callrecorder.IdRes;
import com.txusballesteros.bubbles.BubbleLayout;

public class BubbleBinding extends ImageOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the bubbleImage id to slot 1; slot 0 is not listed and is taken as the root
     * BubbleLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final BubbleLayout bubbleLayout;

    /**
     * Nonzero start: hasPendingBindings() stays true until executeBindings() sets it to zero.
     */
    private long pendingFlags = -1L;

    public BubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

    private BubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, /*imageview*/(AppCompatImageView) bindings[1]);
        this.bubbleLayout = /*bubble layout*/(BubbleLayout) bindings[0];
        bubbleLayout.setTag(null);
        setRootTag(root);
        // Starts the first rebind; until it runs, hasPendingBindings() returns true.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.bubbleImage, 1);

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
