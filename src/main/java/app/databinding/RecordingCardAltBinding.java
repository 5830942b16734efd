/*
 * Binds one Recording to a card layout. setPlayer stores the recording in mPlayer, sets dirty bit
 * 1 and requests a rebind, while invalidateAll sets bit 2 instead. executeBindings takes and
 * clears the flags, and when either bit is set it reads the date, playing state, size in KB and
 * duration to fill the play icon and three text views through TextBindings. The bindings array has
 * fifteen slots: slot 0 is the CardView root, slots 5 to 14 come from the id table, and slots 1 to
 * 4 are not in it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.ui.widgets.MarkerSeekBar;

import java.util.Date;

import androidx.appcompat.content.res.AppCompatResources;
import bindings.TextBindings;
import model.Recording;

public class RecordingCardAltBinding extends PlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includeBinding = null;
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Bit 1 means a new recording was set and bit 2 a full invalidation; either one makes
     * executeBindings rebind. Starting at -1 keeps hasPendingBindings() true until the
     * constructor's invalidateAll() sets 2.
     */
    private long dirtyFlags = -1L;
    private final CardView cardView;

    static {
        viewIdToIndex.put(IdRes.infoLayout, 5);
        // The play button is found under the menuButton id and the stop button under the
        // playButton id.
        viewIdToIndex.put(IdRes.menuButton, 6);
        viewIdToIndex.put(IdRes.playButton, 7);
        viewIdToIndex.put(IdRes.waveLayout, 8);
        viewIdToIndex.put(IdRes.waveIcon, 9);
        viewIdToIndex.put(IdRes.seekLayout, 10);
        // The elapsed-time text is found under the durationView id.
        viewIdToIndex.put(IdRes.durationView, 11);
        viewIdToIndex.put(IdRes.seekBar, 12);
        // The favorite icon is found under the shareIcon id and the menu icon under deleteIcon.
        viewIdToIndex.put(IdRes.shareIcon, 13);
        viewIdToIndex.put(IdRes.deleteIcon, 14);
    }

    public RecordingCardAltBinding(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includeBinding, viewIdToIndex));
    }

    @Override
    public void setPlayer(Recording recording) {
        this.mPlayer = recording;
        synchronized (this) {
            // Bit 1 marks the recording as changed; invalidateAll() uses bit 2 for a full rebind.
            this.dirtyFlags |= 1L;
        }

        // Property 3 listeners hear of the change at once, before the views are rebound by the
        // requested pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are taken and cleared under the lock, but views are updated outside it, so a
        // setPlayer during binding sets bit 1 again and leaves hasPendingBindings() true afterwards.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once after the lock is released, so one pass binds a single recording even if
        // setPlayer runs meanwhile.
        Recording recording = mPlayer;
        Date date = null;
        Drawable drawable = null;
        // Rebinds when the recording changed or everything was invalidated.
        long recordingDirty = flags & 3L;
        long size;
        long duration;
        if (recordingDirty != 0L) {
            boolean playing;
            // A null recording binds as not playing, and passes size 0, duration 0 and a null date
            // to TextBindings, so the idle drawable is chosen.
            if (recording != null) {
                date = recording.getDate();
                playing = recording.isPlaying();
                size = recording.getAudioSizeInKb();
                duration = recording.getDuration();
            } else {
                playing = false;
                size = 0L;
                duration = 0L;
            }

            if (recordingDirty != 0L) {
                flags |= playing ? 8L : 4L;
            }

            // The playing flag picks the drawable: true gives playingIcon, false gives idleIcon.
            // It is loaded with the play icon's own context.
            drawable = AppCompatResources.getDrawable(playIcon.getContext(),
                    playing ? DrawableRes.playingIcon : DrawableRes.idleIcon);
        } else {
            // With neither bit set, the values stay at their defaults and are not applied, because
            // the check below fails too.
            size = 0L;
            duration = 0L;
            date = null;
        }

        // Example: after invalidateAll, flags is 2 and 2 & 3 = 2, so all four views are set; after
        // setPlayer alone it is 1, with the same result. The 4 or 8 added above never changes this
        // test.
        if ((flags & 3L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(playIcon, drawable);
            TextBindings.setSizeText(sizeText, size);
            TextBindings.setDurationText(durationText, duration);
            TextBindings.setDateText(dateText, date);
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
            // Overwrites rather than ORs, so a pending bit 1 is dropped; bit 2 still passes the 3
            // mask, so the recording is rebound anyway.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    private RecordingCardAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the layout has there; a view of another type fails with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[14],
                (AppCompatImageButton) bindings[7],
                (AppCompatImageButton) bindings[6],
                (AppCompatImageView) bindings[9],
                (RelativeLayout) bindings[8],
                (ConstraintLayout) bindings[5],
                (RelativeLayout) bindings[10],
                (MarkerSeekBar) bindings[12],
                (AppTextView) bindings[4],
                (AppTextView) bindings[11],
                (AppTextView) bindings[1],
                (AppTextView) bindings[2]);
        this.playIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.sizeText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the full rebind branch runs even before setPlayer is called.
        invalidateAll();
    }

    /** Variable 3 is the bound recording, the id that {@link #notifyPropertyChanged} reports. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value that is not a Recording throws ClassCastException,
        // while null is accepted and bound as no recording.
        if (variableId == 3) {
            setPlayer((Recording) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
