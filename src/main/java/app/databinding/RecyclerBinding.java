package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.IdRes;

public class RecyclerBinding extends RecyclerListBinding  {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Nonzero at start, so p() is true until the first h() call.
     */
    private long pendingFlags = -1L;

    public RecyclerBinding(e_2 i, View v) {
        // 4 slots: the RelativeLayout root at 0 and the three ids below at 1 to 3.
        this(i, v, t(i, v, 4, sIncludes, sViewsWithIds));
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

        // w() runs outside the lock, after the flag is set.
        w();
    }

    private RecyclerBinding(e_2 i, View v, Object[] obj) {
        // containerLayout comes from slot 1, not 0; slot 0 is the root kept in rootLayout.
        super(i, v, 0, /*container layout*/(RelativeLayout) obj[1],
                /*imageview*/(AppCompatImageView) obj[2], /*recyclerview*/(RecyclerView) obj[3]);
        this.rootLayout = /*RelativeLayout*/(RelativeLayout) obj[0];
        rootLayout.setTag(null);
        y(v);
        q();
    }

    static {
        sViewsWithIds.put(IdRes.containerLayout, 1);
        sViewsWithIds.put(IdRes.listIcon, 2);
        sViewsWithIds.put(IdRes.recyclerView, 3);
    }



}
