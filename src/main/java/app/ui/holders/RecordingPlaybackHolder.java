/*
 * Binds a recording to an expandable player row. bindRecording sets the play or stop controls from
 * the inherited playing flag, resets the recording's PlaybackProgress and subscribes to it so the
 * seek bar follows playback. It also wires play, stop, favorite, menu and seek events to the
 * listeners set beforehand. Because rows are recycled, each bind first unsubscribes from the
 * previous recording's progress, and the stored recording drives the context menu, so a row must
 * be bound before that menu is built.
 */
package app.ui.holders;

import android.os.SystemClock;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.Observable;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

import java.text.SimpleDateFormat;
import java.util.Locale;

import base.BaseItemHolder;
import app.core.TextFormatter;
import app.databinding.PlayerBinding;
import listeners.ItemClickListener;
import listeners.ItemLongClickListener;
import listeners.PlaybackListener;
import app.settings2.PlaybackProgress;
import model.Recording;

/**
 * Holds the recording for a playable item
 * <p>
 * property recording: used for keeping a reference
 */
public class RecordingPlaybackHolder extends BaseItemHolder implements View.OnCreateContextMenuListener {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    PlayerBinding binding;
    ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    PlaybackListener seekListener;
    /**
     * Kept so the context menu can read the bound recording's favorite state.
     */
    Recording recording;
    public static final int viewTypePlayback = LayoutRes.playerItem;
    /**
     * Read only during bindRecording, so a setExpanded call shows or hides the artwork at the next
     * bind.
     */
    boolean expanded = false;
    /** The progress whose callback moves this row's bar; the next bind takes the callback off. */
    PlaybackProgress boundProgress;
    /**
     * Kept alongside boundProgress because removal needs the same callback object that was added.
     */
    Observable.OnPropertyChangedCallback progressCallback;
    /**
     * Holds -1 until a play click copies the recording's playback position here.
     */
    long savedPosition = -1;

    public RecordingPlaybackHolder(PlayerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnCreateContextMenuListener(this);
    }

    /**
     * Both click times are SystemClock.elapsedRealtime values; starting at 0 lets the first click
     * through unless it comes within two seconds of boot.
     */
    long lastPlayClickTime = 0;    // last time the action was performed
    long lastStopClickTime = 0;    // last time the action was performed

    /**
     * The favorite, play and stop closures keep pos from this call, while long-click and menu
     * events read getAdapterPosition when the event happens.
     */
    public void bindRecording(final Recording recording, final int pos, boolean isPlaying) {
        super.bindPlaying(recording, pos, isPlaying);
        this.recording = recording;
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onItemLongClick(getAdapterPosition());
                // Returning false leaves the long press unconsumed, so Android still opens this
                // row's context menu after the listener runs.
                return false;
            }
        });

        binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && item != null)
                    clickListener.onFavoriteClick(binding.getRoot(), (Recording) item, pos);
            }
        });

        // Artwork is hidden with GONE and loaded only for an expanded row, so collapsed rows do no
        // image work.
        binding.artworkIcon.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded)
            bindArtwork(recording, binding.artworkIcon);
        binding.favoriteIcon.setImageResource(recording.isFavorite() ? DrawableRes.favoriteOn : DrawableRes.favoriteOff);
        binding.seekBar.setClickable(recording.getPlayState() == 1);
        binding.seekBar.setFocusable(recording.getPlayState() == 1);
        binding.seekBar.setEnabled(recording.getPlayState() == 1);
        if (playing) {
            binding.playButton.setVisibility(View.INVISIBLE);
            binding.stopButton.setVisibility(View.VISIBLE);
            binding.elapsedText.setVisibility(View.VISIBLE);

        } else {
            binding.playButton.setVisibility(View.VISIBLE);
            binding.stopButton.setVisibility(View.GONE);
            binding.elapsedText.setVisibility(View.GONE);
        }
        // These calls replace the seek bar state set from getPlayState just above. The bar is
        // usable only while this row is playing.
        binding.seekBar.setClickable(playing);
        binding.seekBar.setFocusable(playing);
        binding.seekBar.setEnabled(playing);
        // Each bind starts the bar at 0 until the progress callback reports. The previous bind's
        // listener is taken off first, so the reset leaves the controls chosen above.
        binding.seekBar.setOnSeekBarChangeListener(null);
        binding.seekBar.setProgress(0);


        binding.setPlayer(recording);
        PlaybackProgress playbackProgress = recording.getPlaybackProgress();
        // Reset before this row subscribes, so the callback added below sees only changes made
        // after it.
        playbackProgress.reset();
        // A recycled row may still be subscribed to another recording's progress; without this
        // removal that progress would keep moving this bar.
        if (boundProgress != null) {
            boundProgress.removeOnPropertyChangedCallback(progressCallback);
        }
        boundProgress = playbackProgress;
        progressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Both values are longs cast to int; max is set before progress so the bar clamps
                // against the current duration.
                binding.seekBar.setMax((int) playbackProgress.getDuration());
                binding.seekBar.setProgress((int) playbackProgress.getProgress());
            }
        };
        playbackProgress.addOnPropertyChangedCallback(progressCallback);

        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long actionCurrentTime = SystemClock.elapsedRealtime();
                // Ignores presses within 2000 ms of the last accepted one: after a press at 10000,
                // one at 11500 is dropped and one at 12000 goes through, since dropped presses
                // don't move the timestamp.
                if ((actionCurrentTime - lastPlayClickTime) < 2000) {
                    // If the action is attempted too soon don't do anything
                    return;
                }
                lastPlayClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null && item != null) {
                    // Play and stop both report through onItemClick, so the listener has to tell
                    // them apart itself.
                    clickListener.onItemClick(binding.getRoot(), (Recording) item, pos);
                    // Read right after the listener returns, so it captures whatever position that
                    // call left on the recording.
                    savedPosition = ((Recording) item).getPlaybackPosition();
                }
            }
        });

        binding.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long actionCurrentTime = SystemClock.elapsedRealtime();
                // Same 2000 ms guard as play but with its own timestamp, so a play press doesn't
                // block an immediate stop.
                if ((actionCurrentTime - lastStopClickTime) < 2000) {
                    // If the action is attempted too soon don't do anything
                    return;
                }
                lastStopClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null && item != null)
                    clickListener.onItemClick(binding.getRoot(), (Recording) item, pos);
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; changes made by the progress callback arrive with fromUser
                // false and just update the labels below.
                if (seekListener != null && fromUser) {
                    Log.d("ProgressXX", "Duration " + playbackProgress.getDuration());
                    Log.d("ProgressXX", "Progress " + progress);
                    seekListener.onSeekTo(recording, progress);
                }

                // Duration not stored yet: take it from the player and save it
                if (recording.getDuration() == 0) {
                    binding.sizeText.setText(TextFormatter.formatDuration(playbackProgress.getDuration()));
                    recording.setDuration(playbackProgress.getDuration());
                    App.getRecordingDao().updateRecording(recording);
                    Log.d("DURATIONSSCD", "INSIDE");
                }
                // Controls follow the bar here, not the playing flag: any progress above 0 shows
                // stop and elapsed time, and 0 brings back play.
                if (progress > 0) {
                    Log.d("DURATIONSSCD", "INSIDEPROGRESS");

                    binding.playButton.setVisibility(View.INVISIBLE);
                    binding.stopButton.setVisibility(View.VISIBLE);
                    binding.elapsedText.setVisibility(View.VISIBLE);
                } else {
                    binding.playButton.setVisibility(View.VISIBLE);
                    binding.stopButton.setVisibility(View.GONE);
                    binding.elapsedText.setVisibility(View.GONE);
                }
                binding.elapsedText.setText(TextFormatter.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The true and false calls bracket a drag; seeks reported in between come from
                // that drag.
                if (seekListener != null) {
                    seekListener.onSeekTracking(recording, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onSeekTracking(recording, false);
                }
            }
        });
        binding.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this row's context menu at the icon's x offset and a fixed y of 200, then
                // reports the adapter position as a long press does.
                itemView.showContextMenu(view.getX(), 200);
                if (longClickListener != null)
                    longClickListener.onItemLongClick(getAdapterPosition());
            }
        });

    }


    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setSeekListener(PlaybackListener playbackListener) {
        seekListener = playbackListener;
    }




    /**
     * Only stored; nothing is redrawn until the adapter binds this row again.
     */
    public void setExpanded(boolean shouldExpand) {
        expanded = shouldExpand;
    }

    @Override
    public void onClick(View v) {
        if (getClickTarget() != null)
            v = getClickTarget();
        if (clickListener != null && item != null) {
            clickListener.onItemClick(v, (Recording) item, position);
        }
    }
    //region Context Menu

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // Reads the recording stored by bindRecording, so the menu can be built only for a bound
        // row; the favorite item's title flips with the current state while its id stays the same.
        menu.add(0, IdRes.menuDelete, 0, "Delete");
        if (recording.isFavorite())
            menu.add(0, IdRes.menuFavorite, 0, "Remove from favorite");
        else
            menu.add(0, IdRes.menuFavorite, 0, "Add to favorites");
        menu.add(0, IdRes.menuShare, 0, "Share");
    }

    // endregion


}
