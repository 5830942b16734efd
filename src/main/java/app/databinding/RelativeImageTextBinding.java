/*
 * Binds a layout whose root is a RelativeLayout holding an icon and a label, and gives all three
 * views to RelativeTextBinding. The public constructor maps the tree into three slots. The private
 * constructor casts them, clears the root's tag, attaches this binding to the root and requests a
 * first rebind. It binds no variables or observable fields, so a rebind only resets pendingFlags
 * to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class RelativeImageTextBinding extends RelativeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The put order does not matter: labelText maps to slot 2 and labelIcon to slot 1, matching
     * the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 means pending until executeBindings() clears it; hasPendingBindings() tests only for nonzero.
     */
    private long pendingFlags = -1L;

    public RelativeImageTextBinding(DataBindingComponent bindingComponent, View root) {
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

    private RelativeImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, /*imageview*/(AppCompatImageView) bindings[1],
                /*layout*/(RelativeLayout) bindings[0],  /*textview*/(AppTextView) bindings[2]);

        // contentLayout is slot 0, the root itself, so no separate root field is kept.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.labelText, 2);
        sViewsWithIds.put(IdRes.labelIcon, 1);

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
