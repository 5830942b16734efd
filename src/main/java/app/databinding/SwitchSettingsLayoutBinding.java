/*
 * Binds a settings row whose root is a ConstraintLayout holding a guideline, an icon, two switches
 * and two texts, and hands those six views to SwitchSettingsBinding. The public constructor maps
 * the tree into seven slots. The private constructor casts each slot, clears the root's tag,
 * attaches this binding to the root and requests a first rebind. There are no variables or
 * observed fields, so a rebind only zeroes pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class SwitchSettingsLayoutBinding extends SwitchSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 hold the guideline, icon, primary text, primary switch, secondary switch and
     * secondary text; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so work is pending until executeBindings() zeroes it.
     */
    private long pendingFlags = -1L;

    public SwitchSettingsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

    private SwitchSettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the switches before the texts, so the slots are passed in the order
        // 1, 2, 4, 5, 3, 6.
        super(bindingComponent, root, 0, /*guideline*/(Guideline) bindings[1], /*imageview*/(AppCompatImageView) bindings[2],
                /*primarySwitch*/(android.widget.Switch) bindings[4], /*secondary switch*/(Switch) bindings[5],
                /*primarytext*/(AppTextView) bindings[3],/*secondary text*/(AppTextView) bindings[6]);
        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.guideline, 1);
        sViewsWithIds.put(IdRes.iconImage, 2);
        sViewsWithIds.put(IdRes.primaryText, 3);
        sViewsWithIds.put(IdRes.primarySwitch, 4);
        sViewsWithIds.put(IdRes.secondarySwitch, 5);
        sViewsWithIds.put(IdRes.secondaryText, 6);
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
