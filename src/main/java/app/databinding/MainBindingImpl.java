/*
 * Binds the main screen layout, which has no data variables. Its root is a DrawerLayout, stored in
 * the base drawerLayout field rather than in a private root field. The other nine views come from
 * ids in slots 1 to 9 of a 10-slot array that mapBindings fills. Each rebind only resets
 * dirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.widgets.AppGradientTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltemex.callrecorder.IdRes;

public class MainBindingImpl extends BaseMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine ids fill slots 1 to 9 and slot 0 holds the root, so mapBindings is called with
        // 10. Changing this map means updating the casts in the private constructor to use the
        // same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.appBar, 1);
        sViewsWithIds.put(IdRes.toolbar, 2);
        sViewsWithIds.put(IdRes.toolbarTitle, 3);
        sViewsWithIds.put(IdRes.headerText, 4);
        sViewsWithIds.put(IdRes.navIcon, 5);
        sViewsWithIds.put(IdRes.menuButton, 6);
        sViewsWithIds.put(IdRes.contentContainer, 7);
        sViewsWithIds.put(IdRes.tabLayout, 8);
        sViewsWithIds.put(IdRes.navContainer, 9);
    }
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

    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the map: appBar comes from slot 1, toolbar from 2, contentContainer from 7,
        // tabLayout from 8, navContainer from 9 and drawerLayout from the root slot 0.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[9]
            , (TabLayout) bindings[8]
            , (Toolbar) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageButton) bindings[6]
            , (AppGradientTextView) bindings[4]
            , (AppGradientTextView) bindings[3]
            );
        // Clears the root DrawerLayout's tag, then setRootTag records this binding on root so the
        // binding can be looked up from that view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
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
