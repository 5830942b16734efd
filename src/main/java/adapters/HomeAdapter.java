/*
 * Shows one mixed list of date headers, ad rows and recordings, using each row's layout id as its
 * view type. getItemViewType picks that id from the item's class and the showingFavorites flag,
 * onCreateViewHolder inflates it into the matching holder, and onBindViewHolder hands the item and
 * this adapter's listeners to that holder. The playback callbacks find the recording at a
 * position, change its play state or progress, and refresh that row. Ad rows stay hidden until
 * bindAd has stored a loaded native ad on the item and refreshed the row.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.peltemex.callrecorder.R;

import java.util.ArrayList;
import java.util.List;

import app.settings2.PlaybackProgress;
import app.ui.holders.CompactAdHolder;
import app.ui.holders.NativeAdHolder;
import app.ui.holders.RecordingItemHolder;
import app.ui.holders.RecordingPlaybackHolder;
import app.ui.holders.RecordingViewHolder;
import app.ui.holders.TitleViewHolder;
import items.AdItem;
import items.DateHeaderItem;
import listeners.ItemClickListener;
import listeners.ItemLongClickListener;
import listeners.PlaybackListener;
import model.Recording;

/**
 * The home list: day headers, recordings and ad rows. All recordings show as caller rows; favorites
 * show as cards that play in place, incoming and outgoing calls each in their own card. The row
 * whose menu was opened last is the selected one.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemLongClickListener {

    /**
     * Holds raw, mixed items: DateHeaderItem, AdItem and Recording, read by position. The list is
     * public, so changes made from outside show only after the adapter is notified.
     */
    public List items = new ArrayList();
    private final Activity activity;
    private ItemClickListener clickListener;
    private PlaybackListener playbackListener;
    private boolean showingFavorites;
    /**
     * -1 means no row has been long-pressed. A stale or -1 value makes getSelectedItem return null
     * through recordingAt's checks, instead of throwing.
     */
    private int selectedPosition = -1;

    /**
     * The listener must implement both interfaces, because the same object receives row clicks and
     * seek events.
     */
    public <L extends ItemClickListener & PlaybackListener> HomeAdapter(Activity activity, L listener) {
        this.activity = activity;
        setListener(listener);
    }

    public <L extends ItemClickListener & PlaybackListener> void setListener(L listener) {
        clickListener = listener;
        playbackListener = listener;
    }

    /**
     * Appends without notifying the adapter, so the new rows appear only after the caller calls a
     * notify method.
     */
    public void addItems(List list) {
        items.addAll(list);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItems(List list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }

    public boolean isShowingFavorites() {
        return showingFavorites;
    }

    /**
     * Changes which view type getItemViewType gives recordings. Rows already bound keep their old
     * holder until the adapter is notified.
     */
    public void setShowingFavorites(boolean showingFavorites) {
        this.showingFavorites = showingFavorites;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Recording getSelectedItem() {
        return recordingAt(selectedPosition);
    }

    /**
     * Holders get this adapter as their long-click listener in onBindViewHolder, so the position
     * stored here is the last row long-pressed.
     */
    @Override
    public void onItemLongClick(int position) {
        selectedPosition = position;
    }

    public void onPlaybackStarted(int position) {
        Recording recording = recordingAt(position);
        if (recording != null) {
            // Sets play state 1 before the row refresh, so the rebind that notifyItemChanged
            // causes passes the new isPlaying value to the holder.
            recording.setPlayState(1);
            notifyItemChanged(position);
        }
    }

    public void onPlaybackEnded(int position) {
        Recording recording = recordingAt(position);
        if (recording != null) {
            recording.setPlayState(0);
            // Resets progress to 0 so that the rebound row shows its seek bar at the start.
            recording.getPlaybackProgress().setProgress(0);
            notifyItemChanged(position);
        }
    }

    /** Moves the row's seek bar to the player's position, out of the player's duration. */
    public void onProgressChanged(int position, long progress, long duration) {
        // Updates only the recording's shared PlaybackProgress object. No row refresh is requested
        // here.
        Recording recording = recordingAt(position);
        if (recording != null) {
            PlaybackProgress playbackProgress = recording.getPlaybackProgress();
            playbackProgress.setDuration(duration);
            playbackProgress.setProgress(progress);
        }
    }

    private Recording recordingAt(int position) {
        // Returns null for -1, an index outside the list, or a header or ad row. For example,
        // recordingAt(-1) gives null.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof Recording)) {
            return null;
        }
        return (Recording) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and ads are checked first. Every other item is treated as a Recording and cast
        // in favorites mode. Example: with showingFavorites true, an incoming recording gets
        // viewTypePlayback, and an outgoing one gets ITEM_LAYOUT_ID.
        Object item = items.get(position);
        if (item instanceof DateHeaderItem) {
            return TitleViewHolder.HEADER_LAYOUT_ID;
        }
        if (item instanceof AdItem) {
            return ((AdItem) item).getType() == AdItem.COMPACT ? CompactAdHolder.viewTypeCompactAd : NativeAdHolder.viewTypeAd;
        }
        if (!showingFavorites) {
            return RecordingItemHolder.viewTypeRecording;
        }
        return ((Recording) item).isIncoming() ? RecordingPlaybackHolder.viewTypePlayback : RecordingViewHolder.ITEM_LAYOUT_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The two card types use data binding, so they are tested before the plain inflation. Any
        // view type that matches no test ends up as a NativeAdHolder.
        if (viewType == RecordingPlaybackHolder.viewTypePlayback) {
            return new RecordingPlaybackHolder(DataBindingUtil.inflate(inflater, viewType, parent, false));
        }
        if (viewType == RecordingViewHolder.ITEM_LAYOUT_ID) {
            return new RecordingViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false));
        }
        // viewType is passed as the layout resource, so each view type constant must be a layout
        // id.
        View view = inflater.inflate(viewType, parent, false);
        if (viewType == RecordingItemHolder.viewTypeRecording) {
            return new RecordingItemHolder(view);
        }
        if (viewType == TitleViewHolder.HEADER_LAYOUT_ID) {
            return new TitleViewHolder(view);
        }
        if (viewType == CompactAdHolder.viewTypeCompactAd) {
            return new CompactAdHolder(view);
        }
        return new NativeAdHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which getItemViewType chose from the item at this same
        // position. The casts rely on that match.
        Object item = items.get(position);
        if (holder instanceof RecordingPlaybackHolder) {
            RecordingPlaybackHolder playbackHolder = (RecordingPlaybackHolder) holder;
            playbackHolder.setClickListener(clickListener);
            playbackHolder.setSeekListener(playbackListener);
            playbackHolder.setLongClickListener(this);
            // Listeners are set on every bind, so a recycled holder reports to the current
            // listeners, including ones set later by setListener.
            playbackHolder.bindRecording((Recording) item, position, ((Recording) item).isPlaying());
        } else if (holder instanceof RecordingViewHolder) {
            RecordingViewHolder viewHolder = (RecordingViewHolder) holder;
            viewHolder.setClickListener(clickListener);
            viewHolder.setSeekListener(playbackListener);
            viewHolder.setLongClickListener(this);
            viewHolder.bind((Recording) item, position, ((Recording) item).isPlaying());
        } else if (holder instanceof RecordingItemHolder) {
            ((RecordingItemHolder) holder).setClickListener(clickListener);
            ((RecordingItemHolder) holder).bindRecording((Recording) item, position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((DateHeaderItem) item, position);
        } else {
            // Any other holder is an ad holder, so the item is cast to AdItem.
            bindAd(this, activity, items, holder, (AdItem) item);
        }
    }

    /** Shows the row's ad once loaded; until then the row stays hidden and its ad loads. */
    static void bindAd(RecyclerView.Adapter<?> adapter, Activity activity, List items, RecyclerView.ViewHolder holder, AdItem item) {
        // A loaded ad is cached on the AdItem, so later binds show it without loading again.
        boolean loaded = item.getNativeAd() != null;
        if (holder instanceof CompactAdHolder) {
            ((CompactAdHolder) holder).setAdVisible(loaded);
            if (loaded) {
                ((CompactAdHolder) holder).bindAd(item.getNativeAd());
            }
        } else {
            ((NativeAdHolder) holder).setAdVisible(loaded);
            if (loaded) {
                ((NativeAdHolder) holder).bindAd(item.getNativeAd());
            }
        }
        if (!loaded) {
            // Each bind of a row whose ad has not arrived starts a new load request.
            new AdLoader.Builder(activity, activity.getString(R.string.adUnitId))
                    .forNativeAd(nativeAd -> {
                        item.setNativeAd(nativeAd);
                        // The position is looked up again when the ad arrives, because rows may
                        // have moved since the bind. If the item was removed, indexOf gives -1 and
                        // no refresh happens.
                        int position = items.indexOf(item);
                        if (position >= 0) {
                            adapter.notifyItemChanged(position);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }
}
