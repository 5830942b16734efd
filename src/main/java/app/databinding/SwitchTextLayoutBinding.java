package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.IdRes;

public class SwitchTextLayoutBinding extends SwitchTextBinding  {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Any nonzero value is pending; -1 keeps p() true until h() runs.
     */
    private long pendingFlags = -1L;

    public SwitchTextLayoutBinding(e_2 i, View v) {
        // 3 slots: root at 0, switch at 1, label at 2.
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

    private SwitchTextLayoutBinding(e_2 i, View v, Object[] obj) {
        // Indices must match the static block below; a mismatch fails the Switch or AppTextView
        // cast.
        super(i, v, 0, /*switch*/(Switch) obj[1],
               /*textview*/(AppTextView) obj[2]);

        this.rootLayout = /*ConstraintLayout*/(ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        y(v);
        q();
    }

    static {
        sViewsWithIds.put(IdRes.toggleSwitch, 1);
        // The label is found under the heading id.
        sViewsWithIds.put(IdRes.heading, 2);

    }



}
