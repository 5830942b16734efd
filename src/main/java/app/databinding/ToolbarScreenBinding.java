/*
 * Binds a screen layout that includes a toolbar content layout, and holds no data of its own. The
 * static include table tells mapBindings to put the included layout's binding in slot 2, and the
 * constructor registers it as a contained binding. Each lifecycle call reaches both bindings:
 * executeBindings clears this binding's flags and then runs the child's pending bindings,
 * hasPendingBindings checks this binding and then the child, and invalidateAll resets both before
 * requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

public class ToolbarScreenBinding extends ToolbarScreenBaseBinding {

    /**
     * Include table for the thirteen-slot array: the view in slot 1 holds the included
     * toolbar_content layout.
     */
    private static final ViewDataBinding.IncludedLayouts toolbarIncludeBinding;
    private static final SparseIntArray viewIdToIndex;

    static {
        toolbarIncludeBinding = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1 is the parent view; its included binding goes to slot 2, inflated from
        // LayoutRes.toolbar_content.
        toolbarIncludeBinding.setIncludes(1, new String[]{"toolbar_content"},
                new int[]{2},
                new int[]{LayoutRes.toolbar_content});
        // Ids for slots 3 to 12; slots 0, 1 and 2 are not listed here.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(IdRes.appBar, 3);
        viewIdToIndex.put(IdRes.contentLayout, 4);
        viewIdToIndex.put(IdRes.startGuide, 5);
        viewIdToIndex.put(IdRes.endGuide, 6);
        viewIdToIndex.put(IdRes.iconView, 7);
        viewIdToIndex.put(IdRes.subtitleView, 8);
        viewIdToIndex.put(IdRes.titleView, 9);
        viewIdToIndex.put(IdRes.recyclerView, 10);
        viewIdToIndex.put(IdRes.container, 11);
        viewIdToIndex.put(IdRes.searchField, 12);
    }

    /**
     * 2 marks a full invalidation; -1 reports pending work until the constructor's
     * invalidateAll().
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ToolbarScreenBinding(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, toolbarIncludeBinding, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Runs the child's pending bindings in the same pass, after this binding's own flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // This binding counts as pending while the child still is, even after its own flags are
        // cleared.
        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        // invalidateAll() is passed on to the included binding before requestRebind().
        this.toolbarContent.invalidateAll();
        requestRebind();
    }

    private ToolbarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included binding object rather than a view, so it is cast to
        // ToolbarContentBaseBinding; slot 1 is the toolbar that contains it.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[11],
                (AppBarLayout) bindings[3],
                (AppCompatImageView) bindings[7],
                (ConstraintLayout) bindings[4],
                (AppCompatEditText) bindings[12],
                (Guideline) bindings[5],
                (Guideline) bindings[6],
                (AppTextView) bindings[9],
                (AppTextView) bindings[8],
                (RecyclerView) bindings[10],
                (Toolbar) bindings[1],
                (ToolbarContentBaseBinding) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        // Links the child to this binding, so the child's rebind requests go through this one.
        setContainedBinding(this.toolbarContent);
        setRootTag(root);
        // Must come after the fields are stored, since invalidateAll() calls into toolbarContent.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
