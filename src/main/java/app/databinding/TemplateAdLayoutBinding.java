/*
 * Maps an ad-template list layout into the views TemplateListBinding's constructor takes, and
 * binds no data, so the dirty flags are its only state. The public constructor has mapBindings
 * fill a ten-slot array using the id table. The private one casts slots 1 to 9 for the superclass,
 * keeps slot 0 as the root RelativeLayout and calls invalidateAll() to request the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.ads.templatenative.TemplateView;

public class TemplateAdLayoutBinding extends TemplateListBinding {

    /**
     * Null because there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includeBinding = null;
    /**
     * Nine ids fill slots 1 to 9; slot 0 is read directly by the constructor.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts as -1, all bits set, so hasPendingBindings() reports pending work until the first executeBindings(); the
     * constructor's invalidateAll() then sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        viewIdToIndex.put(IdRes.contentLayout, 1);
        viewIdToIndex.put(IdRes.startGuide, 2);
        viewIdToIndex.put(IdRes.endGuide, 3);
        viewIdToIndex.put(IdRes.iconView, 4);
        viewIdToIndex.put(IdRes.subtitleView, 5);
        viewIdToIndex.put(IdRes.titleView, 6);
        viewIdToIndex.put(IdRes.scrollView, 7);
        viewIdToIndex.put(IdRes.recyclerView, 8);
        viewIdToIndex.put(IdRes.templateView, 9);
    }

    public TemplateAdLayoutBinding(DataBindingComponent bindingComponent, final View root) {
        // Ten slots, for indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includeBinding, viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags, which makes
            // hasPendingBindings() false.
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
            // 1 is the only bit used; any nonzero value reads as pending.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    private TemplateAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the layout has there, such as TemplateView for slot 9; a
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[4],
                (TemplateView) bindings[9],
                (ConstraintLayout) bindings[1],
                (Guideline) bindings[2],
                (Guideline) bindings[3],
                (AppTextView) bindings[6],
                (AppTextView) bindings[5],
                (ScrollView) bindings[7],
                (RecyclerView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
