/*
 * Declares the view fields of a recording player screen. These are the play, favorite, menu and
 * artwork icons, the stop and play buttons, the controls, root and progress layouts, a
 * MarkerSeekBar, and the size, elapsed, duration and date texts. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and stores each view as given,
 * with no null checks.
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

public abstract class PlayerBinding extends ViewDataBinding {

    public final AppCompatImageView playIcon;

    public final AppCompatImageView favoriteIcon;

    public final AppCompatImageView menuIcon;


    public final AppCompatImageButton stopButton;


    public final AppCompatImageButton playButton;

    public final AppCompatImageView artworkIcon;


    public final RelativeLayout controlsLayout;


    public final ConstraintLayout rootLayout;

    public final RelativeLayout progressLayout;


    public final MarkerSeekBar seekBar;

    public final AppTextView sizeText;

    public final AppTextView elapsedText;

    public final AppTextView durationText;


    public final AppTextView dateText;

    /**
     * Holds the bound Recording for subclasses; nothing in this class assigns it, so it stays null
     * until a subclass does.
     */
    protected Recording mPlayer;


    protected PlayerBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView playicon, AppCompatImageView favoriteIcon,
            AppCompatImageView menuIcon, AppCompatImageButton stopButton,
            AppCompatImageButton playButton, AppCompatImageView artworkicon,
            RelativeLayout controlslayout, ConstraintLayout rootlayout,
            RelativeLayout progresslayout, MarkerSeekBar seekbar,
            AppTextView sizeText, AppTextView elapsedText,
            AppTextView durationText, AppTextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.playIcon = playicon;
        this.favoriteIcon = favoriteIcon;
        this.menuIcon = menuIcon;
        this.stopButton = stopButton;
        this.playButton = playButton;
        this.artworkIcon = artworkicon;
        this.controlsLayout = controlslayout;
        this.rootLayout = rootlayout;
        this.progressLayout = progresslayout;
        this.seekBar = seekbar;
        this.sizeText = sizeText;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.dateText = dateText;
    }



    /**
     * Abstract, so each subclass supplies how a Recording is bound to these views.
     */
    public abstract void setPlayer(Recording player);




}
