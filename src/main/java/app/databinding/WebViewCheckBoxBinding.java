package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.common.widgets.AppCheckBox;
import com.peltemex.callrecorder.IdRes;

/**
 * Binds a layout with a web view and a check box under a ConstraintLayout root.
 */
public class WebViewCheckBoxBinding extends BaseWebBinding  {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts nonzero so p() reports pending work until h() first resets it; any nonzero value
     * counts.
     */
    private long pendingFlags = -1L;

    public WebViewCheckBoxBinding(e_2 i, View v) {
        // 3 view slots: the root at 0 plus ids 1 and 2 registered below.
        this(i, v, t(i, v, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void h() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (pendingFlags != 0L)
                return true;
        }

        return false;
    }

    @Override
    public void q() {
        synchronized (this) {
            pendingFlags = 1L;
        }

        w();
    }

    private WebViewCheckBoxBinding(e_2 i, View v, Object[] obj) {
        // Indices must match the static block: 1 is the web view, 2 the check box.
        super(i, v, 0, /*Appcheckbox*/(AppCheckBox) obj[2], /*WebView*/(WebView) obj[1]);
        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        y(v);
        q();
    }

    static {
        sViewsWithIds.put(IdRes.webView, 1);
        sViewsWithIds.put(IdRes.checkBox, 2);
    }


}
