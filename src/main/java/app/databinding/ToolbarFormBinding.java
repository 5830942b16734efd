/*
 * Binds a form screen whose root is a ConstraintLayout. It maps the app bar, toolbar, title,
 * button bar, three text fields, category spinner and save button into slots and hands them to
 * FormBinding. The public constructor maps the tree into ten slots. The private constructor casts
 * each slot to its field, clears the root's tag, attaches this binding to the root and requests a
 * first rebind. No variables or observed fields are bound, so a rebind only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.common.widgets.AppButton;
import com.common.widgets.AppEditText;
import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.peltemex.callrecorder.IdRes;

public class ToolbarFormBinding extends FormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 are assigned here; slot 0 is not listed and is the root ConstraintLayout, which
     * becomes formLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero at start, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long pendingFlags = -1L;

    public ToolbarFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    private ToolbarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FormBinding's parameter order differs from slot order, so the slots are passed as 1, 9,
        // 8, 6, 5, 0, 7, 2, 4, 3; for example, the heading id in slot 3 becomes titleText.
        super(bindingComponent, root, 0, /*appbar*/(AppBarLayout) bindings[1], /*button*/(AppButton) bindings[9],
                /*first edit text*/(AppEditText) bindings[8], /*sec edit text*/(AppEditText) bindings[6],
                 /*third edit text*/(AppEditText) bindings[5],
                /*layout*/(ConstraintLayout) bindings[0], /*spinner*/(AppCompatSpinner) bindings[7],
                /*toolbar*/(Toolbar) bindings[2], /*button_ bar*/(LinearLayoutCompat) bindings[4],
                /*title*/(AppGradientTextView) bindings[3]);


        // formLayout is the root view, so clearing its tag clears the root's.
        formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.appBar, 1);
        sViewsWithIds.put(IdRes.toolbar, 2);
        sViewsWithIds.put(IdRes.heading, 3);
        sViewsWithIds.put(IdRes.buttonBar, 4);
        sViewsWithIds.put(IdRes.thirdField, 5);
        sViewsWithIds.put(IdRes.secondField, 6);
        sViewsWithIds.put(IdRes.categorySpinner, 7);
        sViewsWithIds.put(IdRes.firstField, 8);
        sViewsWithIds.put(IdRes.saveButton, 9);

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
