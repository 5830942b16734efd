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
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so work is pending until executeBindings() zeroes it.
     */
    private long pendingFlags = -1L;

    public SwitchSettingsLayoutBinding(DataBindingComponent i, View v) {
        // 7 slots: the root at 0 plus the six ids registered below.
        this(i, v, mapBindings(i, v, 7, sIncludes, sViewsWithIds));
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

    private SwitchSettingsLayoutBinding(DataBindingComponent i, View v, Object[] obj) {
        // Argument order is not slot order: the switches come from 4 and 5 before the primary text
        // at 3. Each index must match its id in the static block.
        super(i, v, 0, /*guideline*/(Guideline) obj[1], /*imageview*/(AppCompatImageView) obj[2],
                /*primarySwitch*/(android.widget.Switch) obj[4], /*secondary switch*/(Switch) obj[5],
                /*primarytext*/(AppTextView) obj[3],/*secondary text*/(AppTextView) obj[6]);
        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.guideline, 1);
        // The icon view is looked up under the iconImage id.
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
