/*
 * Binds a layout whose root is a ConstraintLayout holding a WebView and a check box, and gives
 * both to BaseWebBinding with the check box first. The public constructor maps the tree into three
 * slots. The private constructor casts them, clears the root's tag, attaches this binding to the
 * root and requests a first rebind. It binds no variables or observed fields, so a rebind only
 * resets pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.common.widgets.AppCheckBox;
import com.peltemex.callrecorder.IdRes;

public class WebViewCheckBoxBinding extends BaseWebBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * webView goes to slot 1 and checkBox to slot 2; slot 0, not listed, is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts nonzero so hasPendingBindings() reports pending work until executeBindings() first resets it; any nonzero value
     * counts.
     */
    private long pendingFlags = -1L;

    public WebViewCheckBoxBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private WebViewCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, /*Appcheckbox*/(AppCheckBox) bindings[2], /*WebView*/(WebView) bindings[1]);
        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(IdRes.webView, 1);
        sViewsWithIds.put(IdRes.checkBox, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable with this id exists here, so any variable
        // set through this method is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
