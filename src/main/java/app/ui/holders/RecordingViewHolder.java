/*
 * Binds one recording to a card and forwards the card's events. bind sets the favorite icon and
 * the selected or unselected controls, hooks the item's PlaybackProgress to the seek bar, and
 * routes clicks, drags and long clicks to the listeners held in fields. boundProgress and
 * progressCallback carry over between binds, so a recycled holder first detaches from the earlier
 * item's progress. Listeners are read when an event fires, but menuVisible is read only during
 * bind, and the context menu needs a prior bind to have set recording.
 */
package app.ui.holders;

import android.os.SystemClock;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.Observable;

import app.core.TextFormatter;
import app.databinding.RecordingCardBaseBinding;
import app.settings2.PlaybackProgress;

import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;

import base.BaseItemHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import listeners.ItemClickListener;
import listeners.ItemLongClickListener;
import listeners.PlaybackListener;

import model.Recording;

public class RecordingViewHolder extends BaseItemHolder
        implements
        View.OnCreateContextMenuListener {

    public static final int ITEM_LAYOUT_ID = LayoutRes.item_recording;


    /**
     * Each listener may be null, and every handler checks it when the event fires, so a listener
     * set after bind still takes effect.
     */
    private ItemLongClickListener longClickListener;
    ItemClickListener clickListener;
    PlaybackListener seekListener;
    private SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * Read only inside bind, so setMenuVisible changes the card at the next bind.
     */
    boolean menuVisible = false;
    long lastPlayClickTime = 0;
    long lastStopClickTime = 0;
    /**
     * Stays -1 until a menu-button click reaches the click listener, then holds the item's
     * playback position read after onItemClick returns.
     */
    long savedPosition = -1;
    Recording recording;

    RecordingCardBaseBinding binding;
    /** The progress whose callback moves this card's bar; the next bind takes the callback off. */
    PlaybackProgress boundProgress;
    Observable.OnPropertyChangedCallback progressCallback;

    public RecordingViewHolder(RecordingCardBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnCreateContextMenuListener(this);
    }

    /**
     * The click and seek handlers capture this call's position argument; the long-click handler
     * instead asks getAdapterPosition when the click happens.
     */
    public void bind(Recording item, final int position, boolean selected) {
        super.bindPlaying(item, position, selected);
        recording = item;


        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(getAdapterPosition());
                }
                // Returning false leaves the event unconsumed, so the view goes on to show the
                // context menu registered in the constructor.
                return false;
            }
        });

        binding.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This icon shows the favorite state, so its click goes to onFavoriteClick; the
                // image only changes on a later bind that reads isFavorite again.
                if (clickListener != null && item != null) {
                    clickListener.onFavoriteClick(binding.getRoot(), item, position);
                }
            }
        });

        binding.waveIcon.setVisibility(menuVisible ? View.VISIBLE : View.GONE);


        if (menuVisible) {
            bindArtwork(item, binding.waveIcon);
        }
        binding.playIcon.setImageResource(item.isFavorite()
                ? DrawableRes.ic_favorite_filled
                : DrawableRes.ic_favorite_outline);

        binding.seekBar.setClickable(item.getPlayState() == 1);
        binding.seekBar.setFocusable(item.getPlayState() == 1);
        binding.seekBar.setEnabled(item.getPlayState() == 1);
        // A selected card shows the play button and elapsed time; the menu button turns INVISIBLE
        // and keeps its space, while an unselected card removes the other two with GONE.
        if (selected) {
            binding.menuButton.setVisibility(View.INVISIBLE);
            binding.playButton.setVisibility(View.VISIBLE);
            binding.elapsedView.setVisibility(View.VISIBLE);
        } else {
            binding.menuButton.setVisibility(View.VISIBLE);
            binding.playButton.setVisibility(View.GONE);
            binding.elapsedView.setVisibility(View.GONE);
        }
        // Set after the playState checks, so selection decides the bar's final clickable,
        // focusable and enabled state.
        binding.seekBar.setClickable(selected);
        binding.seekBar.setFocusable(selected);
        binding.seekBar.setEnabled(selected);
        // Starts each bind at zero so a recycled holder does not keep the previous item's
        // progress. The previous bind's listener is taken off first, so the reset leaves the
        // controls chosen above.
        binding.seekBar.setOnSeekBarChangeListener(null);
        binding.seekBar.setProgress(0);


        binding.setRecording(item);


        final PlaybackProgress playbackProgress = item.getPlaybackProgress();
        playbackProgress.reset();
        // Detaches from the progress of the item this holder showed before; otherwise that item's
        // updates would keep moving this bar after recycling.
        if (boundProgress != null) {
            boundProgress.removeOnPropertyChangedCallback(progressCallback);
        }
        boundProgress = playbackProgress;
        // propertyId is ignored, so any change re-reads both values. For example, duration 95000
        // and progress 30000 give max 95000 and progress 30000 after the int casts. Setting
        // progress here fires onProgressChanged with fromUser false, which updates visibility and
        // elapsed text but sends no seek.
        progressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.seekBar.setMax((int) playbackProgress.getDuration());
                binding.seekBar.setProgress((int) playbackProgress.getProgress());
                Log.d("DURATION", "after" + playbackProgress.getProgress());
            }
        };
        playbackProgress.addOnPropertyChangedCallback(progressCallback);


        // A click within 2000 ms of the last accepted one is dropped. If a click was accepted at
        // 10000 ms elapsed, one at 11500 ms returns early and one at 12000 ms passes. The
        // timestamp is taken even when no listener is set.
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - lastPlayClickTime < 2000) {
                    return;
                }

                lastPlayClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null && item != null) {
                    clickListener.onItemClick(binding.getRoot(), item, position);
                    savedPosition = item.getPlaybackPosition();
                }

            }
        });
        // Follows the same 2000 ms rule against its own timestamp and makes the same onItemClick
        // call, but records no savedPosition.
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preventing double, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - lastStopClickTime < 2000) {
                    return;
                }
                lastStopClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null && item != null) {
                    clickListener.onItemClick(binding.getRoot(), item, position);
                }
            }
        });

        // The fromUser check keeps progress set by the callback from echoing back as a seek; only
        // the user's drags and taps reach onSeekTo.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekListener != null && fromUser) {
                    Log.d("ProgressXX", "Duration " + playbackProgress.getDuration());
                    Log.d("ProgressXX", "Progress " + progress);
                    seekListener.onSeekTo(item, progress);
                }
                // Visibility follows progress, not selection. Any position above 0 shows the play
                // button and elapsed time, and 0 returns the unselected layout, so each progress
                // update can override what bind chose.
                if (progress > 0) {
                    Log.d("DURATIONSSCD", "INSIDEPROGRESS" + position);
                    binding.menuButton.setVisibility(View.INVISIBLE);
                    binding.playButton.setVisibility(View.VISIBLE);
                    binding.elapsedView.setVisibility(View.VISIBLE);

                } else {
                    binding.menuButton.setVisibility(View.VISIBLE);
                    binding.playButton.setVisibility(View.GONE);
                    binding.elapsedView.setVisibility(View.GONE);
                    Log.d("DURATIONSSCD", "INSIDEPROGRESSAFTER" + position);
                }
                binding.elapsedView.setText(TextFormatter.formatDuration(progress));
                Log.d("DURATIONSSCD", "progress:" + progress);
                Log.d("DURATIONSSCD", "texttime:" + binding.elapsedView.getText().toString());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onSeekTracking(item, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onSeekTracking(item, false);
                }

            }
        });

        // Opens the same context menu at the icon's x and a fixed y of 200 pixels in the card,
        // then reports getPosition to the long-click listener.
        binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemView.showContextMenu(view.getX(), 200.0F);
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(getPosition());
                }

            }
        });

    }


    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSeekListener(PlaybackListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setMenuVisible(boolean isVisible) {
        this.menuVisible = isVisible;
    }

    /**
     * item and position here are the base holder's fields, not bind's parameters. The cast to
     * Recording throws if the base holds another type. A non-null getClickTarget replaces the
     * clicked view.
     */
    @Override
    public void onClick(View view) {
        if (getClickTarget() != null)
            view = getClickTarget();

        if (clickListener != null && item != null)
            clickListener.onItemClick(view, (Recording) item, position);


    }

    /**
     * The menu is built anew on each opening, so the favorite label follows recording's current
     * flag; recording comes from bind, which must run first.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, IdRes.action_delete, 0, "Delete");
        if (recording.isFavorite()) {
            menu.add(0, IdRes.action_favorite, 0, "Remove from favorite");
        } else {
            menu.add(0, IdRes.action_favorite, 0, "Add to favorites");
        }
        menu.add(0, IdRes.action_share, 0, "Share");

    }
}
