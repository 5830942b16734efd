/*
 * Maps a settings layout into the nine SettingsBaseBinding fields and tracks only dirty flags,
 * since it binds no variables or observable fields. The public constructor has mapBindings fill a
 * ten-slot array from the id table. The private one passes slots 1 to 9 up, keeps slot 0 as its
 * own root and calls invalidateAll() to request a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

/**
 * Binding for the settings layout with no bound data; executeBindings() only clears the dirty flags.
 */
public class SettingsBinding extends SettingsBaseBinding {

    /**
     * Null because the layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includeBinding = null;
    /**
     * Maps each view id to its slot; slot 0 is absent because the constructor reads the outer
     * LinearLayout from it.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts as -1 so hasPendingBindings() reports pending work until the first executeBindings(); the constructor's invalidateAll() then
     * sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout3;

    static {
        viewIdToIndex.put(IdRes.settingsScroll, 1);
        viewIdToIndex.put(IdRes.fourthSwitch, 2);
        viewIdToIndex.put(IdRes.thirdSwitch, 3);
        viewIdToIndex.put(IdRes.optionsLayout, 4);
        viewIdToIndex.put(IdRes.firstSwitch, 5);
        viewIdToIndex.put(IdRes.secondSwitch, 6);
        viewIdToIndex.put(IdRes.settingsRoot, 7);
        viewIdToIndex.put(IdRes.descriptionView, 8);
        viewIdToIndex.put(IdRes.settingsTitle, 9);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, final View root) {
        // Ten slots: index 0 plus the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includeBinding, viewIdToIndex));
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

        // Asks the library to schedule a pass, which ends in executeBindings() clearing the flag.
        requestRebind();
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by id: slot 7, settingsRoot, becomes rootLayout, while slot 2 becomes
        // fourthSwitch and slot 3 thirdSwitch.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[7],
                (NestedScrollView) bindings[1],
                (LinearLayout) bindings[4],
                (SwitchCompat) bindings[5],
                (SwitchCompat) bindings[6],
                (SwitchCompat) bindings[3],
                (SwitchCompat) bindings[2],
                (AppTextView) bindings[9],
                (AppTextView) bindings[8]);
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
