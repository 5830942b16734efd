/*
 * Binds the row layout, which declares no variables. During construction, mapBindings places the
 * six id views in slots 1 to 6 of a 7-slot array, and the constructor passes them to the base
 * class by cast. It also keeps the root ConstraintLayout from slot 0 here and marks the binding
 * dirty. executeBindings then only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class RowBindingImpl extends BaseRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is taken by the root, so ids start at 1, and six ids give the array length 7 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.startGuideline, 1);
        sViewsWithIds.put(IdRes.endGuideline, 2);
        sViewsWithIds.put(IdRes.icon, 3);
        sViewsWithIds.put(IdRes.subtitleText, 4);
        sViewsWithIds.put(IdRes.titleText, 5);
        sViewsWithIds.put(IdRes.button, 6);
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

    public RowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from its id's slot, for example titleText from bindings[5] and
        // subtitleText from bindings[4]. Both are AppTextView, so a swapped index would give the
        // wrong text view without any error.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppButton) bindings[6]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
