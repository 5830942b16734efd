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
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero at start, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long pendingFlags = -1L;

    public ToolbarFormBinding(DataBindingComponent i, View v) {
        // 10 slots: the form layout root at 0 and the nine ids below at 1 to 9.
        this(i, v, mapBindings(i, v, 10, sIncludes, sViewsWithIds));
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

    private ToolbarFormBinding(DataBindingComponent i, View v, Object[] obj) {
        // Indices follow the static block, not argument order. The three edit texts share a type,
        // so a wrong index swaps fields with no cast failure: first is 8, second 6, third 5.
        super(i, v, 0, /*appbar*/(AppBarLayout) obj[1], /*button*/(AppButton) obj[9],
                /*first edit text*/(AppEditText) obj[8], /*sec edit text*/(AppEditText) obj[6],
                 /*third edit text*/(AppEditText) obj[5],
                /*layout*/(ConstraintLayout) obj[0], /*spinner*/(AppCompatSpinner) obj[7],
                /*toolbar*/(Toolbar) obj[2], /*button_ bar*/(LinearLayoutCompat) obj[4],
                /*title*/(AppGradientTextView) obj[3]);


        // formLayout is slot 0, the root, so this clears the root's tag.
        formLayout.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.appBar, 1);
        sViewsWithIds.put(IdRes.toolbar, 2);
        // The heading id fills titleText.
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
