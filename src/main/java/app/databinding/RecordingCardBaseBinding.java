/*
 * Abstract binding for a recording card that holds fourteen public final view references and the
 * Recording being shown. A subclass resolves the views, hands them to the protected constructor
 * and implements setRecording. RecordingCardBinding stores the value in the recording field, and
 * its executeBindings writes the play icon and the size, duration and date views from it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.widgets.AppTextView;
import com.peltemex.callrecorder.ui.widgets.MarkerSeekBar;

import model.Recording;

public abstract class RecordingCardBaseBinding extends ViewDataBinding {

    /**
     * RecordingCardBinding sets this to its playing or idle drawable on each rebind.
     */
    public final AppCompatImageView playIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageButton playButton;
    public final AppCompatImageButton menuButton;
    public final AppCompatImageView waveIcon;
    public final RelativeLayout waveLayout;
    public final ConstraintLayout infoLayout;
    public final RelativeLayout seekLayout;
    public final MarkerSeekBar seekBar;
    /**
     * RecordingCardBinding passes getAudioSizeInKb() to this view, getDuration() to durationView
     * and getDate() to dateView, or 0, 0 and null when no recording is set.
     */
    public final AppTextView sizeView;
    public final AppTextView elapsedView;
    public final AppTextView durationView;
    public final AppTextView dateView;
    /**
     * Written by setRecording and read once at the start of each executeBindings pass in
     * RecordingCardBinding; it may be null.
     */
    protected Recording recording;

    protected RecordingCardBaseBinding(Object bindingComponent,
                                       View root, int localFieldCount,
                                       AppCompatImageView playIcon,
                                       AppCompatImageView shareIcon,
                                       AppCompatImageView deleteIcon,
                                       AppCompatImageButton playButton,
                                       AppCompatImageButton menuButton,
                                       AppCompatImageView waveIcon,
                                       RelativeLayout waveLayout,
                                       ConstraintLayout infoLayout,
                                       RelativeLayout seekLayout,
                                       MarkerSeekBar seekBar,
                                       AppTextView sizeView,
                                       AppTextView elapsedView,
                                       AppTextView durationView,
                                       AppTextView dateView) {
        // Passes component, root and local field count to ViewDataBinding before the views are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.playButton = playButton;
        this.menuButton = menuButton;
        this.waveIcon = waveIcon;
        this.waveLayout = waveLayout;
        this.infoLayout = infoLayout;
        this.seekLayout = seekLayout;
        this.seekBar = seekBar;
        this.sizeView = sizeView;
        this.elapsedView = elapsedView;
        this.durationView = durationView;
        this.dateView = dateView;
    }

    /**
     * RecordingCardBinding stores the value and sets dirty bit 1, so its next executeBindings() rebinds the
     * card's views.
     */
    public abstract void setRecording(Recording recording);

}
