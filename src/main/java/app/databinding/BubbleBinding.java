package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.peltemex.callrecorder.IdRes;
import com.txusballesteros.bubbles.BubbleLayout;

public class BubbleBinding extends ImageOnlyBinding  {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final BubbleLayout bubbleLayout;

    /**
     * Nonzero start: p() stays true until h() sets it to zero.
     */
    private long pendingFlags = -1L;

    public BubbleBinding(e_2 i, View v) {
        // 2 slots: the bubble layout root at 0 and the image at 1.
        this(i, v, t(i, v, 2, sIncludes, sViewsWithIds));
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

    private BubbleBinding(e_2 i, View v, Object[] obj) {
        super(i, v, 0, /*imageview*/(AppCompatImageView) obj[1]);
        // Slot 0 is the root and must be a BubbleLayout; only bubbleImage is registered, at 1.
        this.bubbleLayout = /*bubble layout*/(BubbleLayout) obj[0];
        bubbleLayout.setTag(null);
        y(v);
        q();
    }

    static {
        sViewsWithIds.put(IdRes.bubbleImage, 1);

    }



}
