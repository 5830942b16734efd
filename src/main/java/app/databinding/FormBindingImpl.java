/*
 * Binds the form layout, which has no data variables. Construction maps the tree into a 9-slot
 * array, casts the slots into the base fields, keeps the root ConstraintLayout privately and marks
 * everything dirty. executeBindings then merely clears dirtyFlags, and setVariable and
 * onFieldChange reject all input.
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

public class FormBindingImpl extends BaseFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids fill slots 1 to 8 and slot 0 is for the root, which gives the length of 9
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.startGuideline, 1);
        sViewsWithIds.put(IdRes.endGuideline, 2);
        sViewsWithIds.put(IdRes.icon, 3);
        sViewsWithIds.put(IdRes.subtitleText, 4);
        sViewsWithIds.put(IdRes.titleText, 5);
        sViewsWithIds.put(IdRes.bodyText, 6);
        sViewsWithIds.put(IdRes.button, 7);
        sViewsWithIds.put(IdRes.secondaryButton, 8);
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

    /**
     * Sets one dirty bit under the lock, then calls requestRebind outside it, so scheduling the
     * rebind never holds this monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // primaryButton comes from slot 7, the IdRes.button entry, and secondaryButton from slot
        // 8, the IdRes.secondaryButton entry. Both are AppButton, so only the slot number decides
        // which is which.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppButton) bindings[7]
            , (AppButton) bindings[8]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The form declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
