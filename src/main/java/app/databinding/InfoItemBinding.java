/*
 * Binds a layout with no variables or observable fields, so its only state is a dirty-flag word.
 * The public constructor has mapBindings fill a seven-slot array, slot 0 for the outer
 * RelativeLayout and slots 1 to 6 from the id table. The private constructor passes slots 1 to 6
 * to the superclass, tags the root and calls invalidateAll(), which requests the first binding
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

/**
 * Binds the toolbar content views through ToolbarContentBaseBinding; it holds no data, so executeBindings() only
 * clears the flags.
 */
public class InfoItemBinding extends ToolbarContentBaseBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includeBinding = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because the
     * constructor reads the RelativeLayout from it directly.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(IdRes.toolbarContentRoot, 1);
        viewIdToIndex.put(IdRes.toolbarIcon, 2);
        viewIdToIndex.put(IdRes.toolbarAction, 3);
        viewIdToIndex.put(IdRes.toolbarSubtitle, 4);
        viewIdToIndex.put(IdRes.toolbarTitle, 5);
        viewIdToIndex.put(IdRes.toolbarDetail, 6);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings(); the constructor's invalidateAll() resets it to 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout4;

    public InfoItemBinding(DataBindingComponent bindingComponent, final View root) {
        // Seven is one past the highest slot index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includeBinding, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    private InfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by id, not by position: slot 5, the toolbarTitle view, becomes titleView, and
        // slot 3, toolbarAction, becomes actionView.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppTextView) bindings[5],
                (AppTextView) bindings[4],
                (AppTextView) bindings[6],
                (AppTextView) bindings[3]);
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
