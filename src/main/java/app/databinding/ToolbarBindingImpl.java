/*
 * Binds a toolbar screen with no data variables. mapBindings fills a 5-slot array, and the private
 * constructor casts slots 1 to 4 into the base fields and keeps the root ConstraintLayout from
 * slot 0 privately. It then marks the binding dirty, and executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.peltemex.callrecorder.IdRes;

public class ToolbarBindingImpl extends BaseToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids in slots 1 to 4 plus the root slot give the length 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.appBar, 1);
        sViewsWithIds.put(IdRes.toolbar, 2);
        sViewsWithIds.put(IdRes.toolbarTitle, 3);
        sViewsWithIds.put(IdRes.contentContainer, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // non-zero while bindings are pending
    private long dirtyFlags = -1L;


    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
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

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText is read from slot 3, the toolbarTitle id, and contentContainer from slot 4.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[2]
            , (AppGradientTextView) bindings[3]
            );
        // The root has no base field, so it is held here. Clearing its tag and calling setRootTag
        // lets the binding be found from root later.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Zero local fields were passed to the base class, so nothing is observed and no change is
     * ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
