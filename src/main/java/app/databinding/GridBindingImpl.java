/*
 * Binds the grid layout, which has no variables. mapBindings fills a 13-slot array, and the
 * private constructor casts slots 1 to 12 into the base fields and keeps slot 0, the root
 * ConstraintLayout, privately. It then marks the binding dirty, and rebinding only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppButton;
import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class GridBindingImpl extends BaseGridBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are not in field order: the firstImage id sits at 9 and the secondImage id
        // at 3, so the casts below must read the same numbers. Twelve ids plus the root slot give
        // the length 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.startGuideline, 1);
        sViewsWithIds.put(IdRes.iconThree, 2);
        sViewsWithIds.put(IdRes.secondImage, 3);
        sViewsWithIds.put(IdRes.iconFour, 4);
        sViewsWithIds.put(IdRes.fourthImage, 5);
        sViewsWithIds.put(IdRes.iconTwo, 6);
        sViewsWithIds.put(IdRes.thirdImage, 7);
        sViewsWithIds.put(IdRes.iconOne, 8);
        sViewsWithIds.put(IdRes.firstImage, 9);
        sViewsWithIds.put(IdRes.subtitleText, 10);
        sViewsWithIds.put(IdRes.titleText, 11);
        sViewsWithIds.put(IdRes.button, 12);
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
        // dirtyFlags starts at -1, so this reports pending from construction until executeBindings
        // sets it to 0.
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

    public GridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got above; for example, firstImage is bindings[9] and
        // iconFour is bindings[4]. The base's single guideline field takes slot 1, the
        // startGuideline id.
        super(bindingComponent, root, 0
            , (AppButton) bindings[12]
            , (Guideline) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (AppTextView) bindings[11]
            , (AppTextView) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pending-bindings pass calls
        // executeBindings once.
        invalidateAll();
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
