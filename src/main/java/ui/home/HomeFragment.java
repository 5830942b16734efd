/*
 * Shows the home list of recordings and relays playback between the list and the presenter. The
 * repository's all-recordings and favorites LiveData go through the presenter back into
 * onAllItemsLoaded and onFavoritesLoaded. Those turn each list into display rows with date headers
 * and ad rows and store them in allItems and favoriteItems. refreshAdapter then copies whichever
 * list the adapter's own mode selects into the adapter. A tap either opens the detail screen or,
 * in favorites mode, toggles playback in the presenter, whose start, end and progress callbacks
 * are forwarded to the adapter; the destroyed flag and null binding checks keep late callbacks
 * away from a torn-down view.
 */
package ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.repository.models.DeviceInfo;
import com.peltemex.callrecorder.ui.activities.DetailActivity;
import com.peltemex.callrecorder.ui.activities.MainActivity;

import adapters.HomeAdapter;

import ads.AdStyle;

import com.amplitude.api.Amplitude;

import app.databinding.TemplateListBinding;

import items.AdItem;
import items.DateHeaderItem;

import listeners.ItemClickListener;
import listeners.PlaybackListener;

import logging.Logger;

import model.Recording;

import mvp.BaseMvpFragment;

import app.core.AppPreferences;
import app.core.DateUtils;
import app.core.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseMvpFragment<HomePresenter, TemplateListBinding> implements HomeView, ItemClickListener, PlaybackListener {

    /**
     * Created in onBindBinding; every list, playback and progress update ends here, and
     * refreshAdapter reads its favorites flag to pick which list to show.
     */
    private HomeAdapter adapter;
    private FrameLayout adContainer;
    /**
     * Display rows for all recordings; onAllItemsLoaded replaces it with a new list from
     * buildDisplayList, and removeAds strips its ad rows.
     */
    List allItems = new ArrayList();
    List favoriteItems = new ArrayList();
    private List initialItems = new ArrayList();
    private List placeholderItems = new ArrayList();
    private LinearLayoutManager layoutManager;
    /**
     * Emptied by resetAds and, after destroying each entry, by onDestroyView.
     */
    private ArrayList nativeAds = new ArrayList();
    /**
     * True from onDestroyView until the next onResume; ad callbacks and UI updates return early
     * while it is set.
     */
    private boolean destroyed = false;
    /**
     * Set by showFavorites; onItemClick reads it to choose between toggling playback and opening
     * the detail screen.
     */
    boolean showingFavorites = false;
    
    /**
     * Kept apart from the base class and set to null in onDestroyView, which is why each UI path
     * checks it before use.
     */
    private TemplateListBinding binding;
    private AdLoader adLoader;
    /**
     * Works with the counter in buildDisplayList, which starts at 1, so an ad row follows every
     * four kept recordings rather than every five.
     */
    private final int AD_INTERVAL = 5;
    /**
     * Set true before the request goes out; the failure callback and the catch block put it back
     * to false.
     */
    private boolean adLoaded = false;
    /**
     * Paused, resumed and destroyed along with the fragment's lifecycle whenever it is non-null.
     */
    private AdView bannerAd;
    
    /**
     * Builds a loader for the ad unit id from resources; a loaded native ad is shown in the
     * template view with the default style, and a failure hides that view.
     */
    private void loadNativeAd() {
        try {
            adLoaded = true;
            String adUnitId = getString(R.string.adUnitId);
            adLoader = new AdLoader.Builder(getContext(), adUnitId)
                    .forNativeAd(nativeAd -> {
                        // Only continue if the fragment and binding are still valid
                        if (binding == null || destroyed || !isAdded()) {
                            // The ad cannot be shown once the view is gone, so it is destroyed
                            // here instead of being kept.
                            nativeAd.destroy();
                            return;
                        }
                        binding.templateView.setVisibility(View.VISIBLE);
                        AdStyle styles = new AdStyle.AdStyleBuilder().build();
                        binding.templateView.setStyles(styles);
                        binding.templateView.setNativeAd(nativeAd);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // The failure callback can arrive after teardown, so the view is
                            // hidden only while the binding is still live.
                            if (binding != null && binding.templateView != null && !destroyed && isAdded()) {
                                binding.templateView.setVisibility(View.GONE);
                            }
                            adLoaded = false;
                        }
                        
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adLoaded = true;
                        }
                    })
                    .build();
            
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception e) {
            // Any exception while building or requesting leaves adLoaded false, and the list works
            // without the ad.
            Log.e("HomeFragment", "Error initializing banner ads: " + e.getMessage(), e);
            adLoaded = false;
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void resetAds(int count) {
        // Ad slots for this many items; only computed, not used further
        int adCount = count / AD_INTERVAL;
        nativeAds.clear();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Empty on purpose: all view setup happens in onBindBinding, once the binding exists.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Turns raw recordings into display rows. Deleted recordings are dropped, and a DateHeaderItem
     * goes before the first recording of each new day. Headers only appear once per day if the
     * input is already grouped by day; an unsorted list repeats them. Unless purchased, an AdItem
     * follows every fourth kept recording. Example: 10 recordings give ads after the 4th and 8th.
     * A short list (fewer than four kept) still gets one trailing AdItem(0); an empty one gets none,
     * so that the empty state shows.
     */
    protected ArrayList buildDisplayList(List list) {
        ArrayList items = new ArrayList<>();

        Calendar itemCal = null;
        // Starting at 1 means four increments bring it to AD_INTERVAL (5), which produces the
        // every-fourth spacing.
        int itemsSinceLastAd = 1;
        boolean hasAdBeenAdded = false;

        for (int i = 0; i < list.size(); ++i) {
            Recording item = (Recording) list.get(i);

            // Deleted recordings are skipped before the date and ad bookkeeping, so they open no
            // day header and do not count toward ad spacing.
            if(item.isDelete()){
                continue;
            }
            Calendar currentItemDate = Calendar.getInstance();
            currentItemDate.setTime(item.getDate());
           // itemCal holds the day of the last header written and is null before the first kept
           // recording.
           if(!DateUtils.isSameDay(currentItemDate, itemCal)){
                itemCal = currentItemDate;
                // The header text uses the month abbreviation, the day and the four-digit year in
                // the device's locale.
                String dateStamp = DateFormat.format("MMM d, yyyy", itemCal).toString();
                DateHeaderItem headerItem = new DateHeaderItem(dateStamp);
                items.add(headerItem);
                items.add(list.get(i));
            } else {
                items.add(list.get(i));
            }

            // Increase the ad counter
            itemsSinceLastAd++;
            // The purchase flag is read again for each kept recording; once it is set, neither
            // these rows nor the trailing one below are added.
            if (!AppPreferences.isOppoPurchased() &&itemsSinceLastAd == AD_INTERVAL) {
                // Add an ad entry
                items.add(new AdItem());
                itemsSinceLastAd = 1;
                hasAdBeenAdded = true;
            }
        }
        // hasAdBeenAdded stays false only when fewer than four recordings were kept, so this adds
        // the single trailing ad for short lists.
        if(!AppPreferences.isOppoPurchased() && !hasAdBeenAdded && !items.isEmpty()) {
            // A list with recordings gets at least one ad item
            items.add(new AdItem(0));
        }
        return items;
    }

    public void log(String str) {
        Logger.forTag("HomeFragment").log(str);
    }

    /**
     * Rebuilds the adapter from allItems or favoriteItems according to the adapter's own mode, not
     * the fragment's showingFavorites field; all exceptions are logged and swallowed.
     */
    public void refreshAdapter() {
        try {
            if (adapter == null || binding == null || destroyed || !isAdded()) {
                return;
            }

            // Update adapter data based on current mode
            if(!adapter.isShowingFavorites()){
                adapter.items.clear();
                adapter.addItems(allItems);
            } else {
                adapter.items.clear();
                adapter.addItems(favoriteItems);
            }

            // Clear recycler view pool safely
            if (binding.itemList != null && binding.itemList.getRecycledViewPool() != null) {
                // Dropping the cached view holders keeps views built for rows of the previous list
                // from being reused for the new one.
                binding.itemList.getRecycledViewPool().clear();
            }
            
            // Notify adapter of changes
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("HomeFragment", "Error notifying data set: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onBindBinding(TemplateListBinding binding) {
        // Stored first, because the observers and ad callbacks set up below read this field.
        this.binding = binding;

        setToolbarTitle(getResources().getString(R.string.homeTitle));

        layoutManager = new LinearLayoutManager(getActivity());
        Log.e("FbAds", "loading ads");
        adContainer = rootView.findViewById(R.id.adContainer);
        adapter = new HomeAdapter(getActivity(), this);
        // Only the whole-data onChanged callback is overridden, so the empty state is rechecked on
        // notifyDataSetChanged (as in refreshAdapter), not on range-based notifications.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() == 0) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.itemList.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                }
                else {

                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.itemList.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setItemAnimator(new DefaultItemAnimator());
        // initialItems is never filled here, so the adapter starts empty until the first LiveData
        // emission.
        adapter.addItems(initialItems);
        binding.itemList.setAdapter(adapter);
        adapter.setListener(this);

        // Each emission goes to the presenter, which calls straight back into onAllItemsLoaded
        // with the same list.
        App.getInstance().getRepository().getAllRecordings().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                presenter.onAllItemsLoaded(list);
            }
        });
        // favoriteRecordings() supplies the favorites list.
        favoriteRecordings().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                presenter.onFavoritesLoaded(list);
            }
        });

        // Initialize native ads
        if(!AppPreferences.isOppoPurchased()) {
            loadNativeAd();
        }
    }

    /** The recordings that the card list shows: the favorites. */
    protected LiveData<List<Recording>> favoriteRecordings() {
        return App.getInstance().getRepository().getRecordings(true);
    }

    /**
     * The view is attached before the presenter is returned, so the presenter's callbacks have a
     * target from the start.
     */
    @Override
    public HomePresenter createPresenter() {
        HomePresenter p = new HomePresenter();
        p.attachView(this);
        return p;
    }
    
    /**
     * Safely removes all ad items from the adapter
     */
    public void removeAds() {
        try {
            if (adapter == null || binding == null || destroyed || !isAdded()) {
                return;
            }
            
            // Collect the ad items
            int itemCount = adapter.getItemCount();
            // Ad rows are collected first and removed in one call afterwards, so the index walk
            // over the adapter is not disturbed by removals.
            List adItems = new ArrayList();
            
            for (int i = 0; i < itemCount; i++) {
                Object item = adapter.getItem(i);
                if (item instanceof AdItem) {
                    adItems.add(item);
                }
            }
            
            adapter.removeItems(adItems);
            // The lists of both tabs lose theirs too, so that a tab switch brings none back.
            allItems.removeIf(item -> item instanceof AdItem);
            favoriteItems.removeIf(item -> item instanceof AdItem);
            
            // Hide native ad view
            if (binding.templateView != null) {
                binding.templateView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "Error removing ads: " + e.getMessage(), e);
        }
    }

    /**
     * Switches between the all and favorites views: updates the header texts and toolbar title,
     * sets the adapter's mode, stops playback, then reloads the rows.
     */
    public void showFavorites(boolean show) {
        try {
            // Guard against null binding
            if (binding == null || destroyed || !isAdded()) {
                return;
            }
            
            // Set before anything else, so onItemClick already follows the new mode.
            showingFavorites = show;
            
            // Update custom header text
            if (show) {
                // Update header for favorites view
                if (binding.subtitleText != null) {
                    binding.subtitleText.setText(R.string.showingFavoritesHint);
                }
                if (binding.titleText != null) {
                    binding.titleText.setText("");
                }
                
                resetAds(favoriteItems.size());
            } else {
                // Update header for all recordings view
                if (binding.subtitleText != null) {
                    binding.subtitleText.setText(getResources().getString(R.string.showAllLabel));
                }
                if (binding.titleText != null) {
                    binding.titleText.setText(getResources().getString(R.string.emptyHint));
                }
                
                resetAds(allItems.size());
            }
            
            // Update the main activity title based on view mode
            setToolbarTitle(getResources().getString(showingFavorites ? R.string.favoritesTitle : R.string.homeTitle));
            
            // Safely handle adapter
            if (adapter != null) {
                // Must be set before refreshAdapter, which picks its list from this flag.
                adapter.setShowingFavorites(show);
                
                // Stop any playing audio when switching views
                stopPlayback();
            }
            
            // Refresh the data
            refreshAdapter();
        } catch (Exception e) {
            Log.e("HomeFragment", "Error showing favorites: " + e.getMessage(), e);
        }
    }

    /**
     * Stops the presenter's player and timer, lets it post the ended state for the playing row,
     * then reloads the rows; nothing happens while the fragment is detached or destroyed.
     */
    public void stopPlayback(){
        try {
            if (presenter != null && !destroyed && isAdded() && getContext() != null) {
                presenter.stopPlayback();
                presenter.onPlaybackCompleted();
                // Refresh only the UI components that need to be updated
                refreshAdapter();
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "Error stopping media: " + e.getMessage(), e);
        }
    }

    @Override
    public void onFavoriteClick(View view, Recording item, int position) {
        if (item != null) {
            item.setFavorite(!item.isFavorite());
            App.getRecordingDao().updateRecording(item);
        }
    }

    @Override
    public void onSeekTo(Recording item, int position) {
        getPresenter().onSeekTo(item, position);
    }

    @Override
    public void onPlaybackEnded(int position) {
        log("onPlaybackEnded "+position);
        adapter.onPlaybackEnded(position);
    }

    @Override
    public void onPlaybackStarted(int position) {
        log("onPlaybackStarted "+position);
        adapter.onPlaybackStarted(position);
    }

    @Override
    public void onSeekTracking(Recording item, boolean paused) {
        getPresenter().onItemPauseChanged(item, paused);
    }

    /**
     * Only a MainActivity host gets a response; in favorites mode a tap toggles playback of that
     * row, otherwise the recording is passed to the detail screen as a parcelable extra.
     */
    @Override
    public void onItemClick(View view, Recording item, int position) {
        if (getHostActivity() instanceof MainActivity) {

            if (showingFavorites) {

                getPresenter().onItemPlayToggle(item, position);

            }else {

                Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                intent.putExtra("key_screen", DetailActivity.DETAILS_SCREEN);
                intent.putExtra(DetailActivity.EXTRA_RECORDING_ITEM, item);
                startActivity(intent);
            }


        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_item", item);
        }
    }

    /**
     * Replaces allItems with the new display list and refreshes; the first time device info is
     * available it also sends counts to analytics.
     */
    @Override
    public void onAllItemsLoaded(List list) {
         allItems.clear();
         resetAds(list.size());
         // allItems now points to a new list, so the clear above only empties the previous list
         // object.
         allItems = buildDisplayList(list);

        refreshAdapter();

        // The flag is set before the events are sent, so this block runs once even if a later step
        // throws.
        if(!App.isFlagSet("recordings")){
            DeviceInfo deviceInfo = App.getDeviceInfo();
            if(deviceInfo != null) {

                App.setFlag("recordings", true);
                int recordCount = list.size();
                JSONObject params = deviceInfo.getJObject();
                Iterator iterator = list.iterator();

                // Sum the durations, stopping once past one hour
                long totalDuration = 0;
                if(list.size()>0){
                    while (iterator.hasNext()) {
                        Recording current = (Recording) iterator.next();
                        long duration = current.getDuration();
                        totalDuration +=duration;
                        // Example: recordings of 40 and 30 minutes sum to 70 minutes, which passes
                        // the limit and stops the loop, so the reported total can exceed an hour
                        // by up to one recording.
                        if(totalDuration>3600000){
                            break;
                        }
                    }
                }

                // Number of playbacks kept in the preference store, 0 if never written.
                int playbackCount = PreferenceStore.getInstance(App.getContext()).getInt("playback_count", 0);
                String sendEvent = "";
                if(!TextUtils.isEmpty(sendEvent)) {
                    try {
                        params.put("recordcount", recordCount);
                        params.put("recordingduration", totalDuration);
                        params.put("playbackcount", playbackCount);
                        Amplitude.getInstance().logEvent("recordings", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The analytics event carries the device info bundle plus the record count,
                // playback count and summed duration.
                Bundle bundle = deviceInfo.getBundle();
                bundle.putInt("recordcount", recordCount);
                bundle.putInt("playbackcount", playbackCount);
                bundle.putLong("recordingduration", totalDuration);
                FirebaseAnalytics.getInstance(App.getContext()).logEvent("recordings", bundle);

                deviceInfo.recordsCount = recordCount;
                deviceInfo.playbackCount = playbackCount;
                deviceInfo.recordingDuration = totalDuration;
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference ref = database.getReference();
                // updateChildren writes only the keys in the map under analytics/<deviceId>,
                // leaving other children of that node unchanged.
                DatabaseReference usersRef = ref.child("analytics").child(deviceInfo.deviceId);
                usersRef.updateChildren(deviceInfo.toFirebaseMap());
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Uses the position and recording the adapter stored when the context menu was opened.
        int position = adapter.getSelectedPosition();
        Recording recording = adapter.getSelectedItem();

        if (item.getItemId() == R.id.deleteItem) {
            if (recording != null) {
                // The delete flag is saved to the row, so buildDisplayList drops the recording on
                // the next emission.
                recording.setDelete(true);
                File file = new File(recording.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
                // The row is only removed from the list when the update changed a row. The file is
                // already deleted by this point.
                if (App.getRecordingDao().updateRecording(recording) > 0) {
                    // removeItem gets the position saved when the menu opened, so the list must
                    // not have changed since then.
                    adapter.removeItem(position);
                }
            }
        } else if (item.getItemId() == R.id.favoriteItem) {
            if (recording != null) {
                recording.setFavorite(!recording.isFavorite());
                App.getRecordingDao().updateRecording(recording);
            }
        } else if (item.getItemId() == R.id.shareItem) {
            if (recording != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The share intent carries a file URI for the recording's absolute path.
                Uri uri = Uri.fromFile(new File(recording.getAbsolutePath()));
                share.setType("audio/x-aac");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share audio using"));
            }
        }

        // The base call's result is returned for every menu item, including the handled ones.
        return super.onContextItemSelected(item);
    }
    
    @Override
    public void onDestroy() {
        try {
            // Clean up ad resources properly
            if (bannerAd != null) {
                // bannerAd is destroyed before super.onDestroy and then set to null, so later
                // lifecycle calls skip it.
                bannerAd.destroy();
                bannerAd = null;
            }
            
            super.onDestroy();
        } catch (Exception e) {
            Log.e("HomeFragment", "Error in onDestroy: " + e.getMessage(), e);
        }
    }
    
    @Override
    public void onDestroyView() {
        try {
            // Mark as destroyed to prevent ad callbacks from running
            destroyed = true;
            
            // Clean up any ads
            if (nativeAds != null) {
                // The raw list is cast to NativeAd entries; any non-null entry is destroyed before
                // the list is cleared.
                for (NativeAd nativeAd : (ArrayList<NativeAd>) nativeAds) {
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                }
                nativeAds.clear();
            }

            // Detach the adapter's listener
            if (adapter != null) {
                // Detaching the listener stops adapter events from reaching this fragment after
                // its view is gone.
                adapter.setListener(null);
            }
            
            // Clear ad loaders
            adLoader = null;
            
            // Clear the binding
            binding = null;
            
            super.onDestroyView();
        } catch (Exception e) {
            Log.e("HomeFragment", "Error in onDestroyView: " + e.getMessage(), e);
        }
    }
    
    @Override
    public void onPause() {
        try {
            // Pause ads
            if (bannerAd != null) {
                bannerAd.pause();
            }
            super.onPause();
        } catch (Exception e) {
            Log.e("HomeFragment", "Error in onPause: " + e.getMessage(), e);
        }
    }
    
    @Override
    public void onResume() {
        try {
            super.onResume();
            
            // Reset destroyed flag
            destroyed = false;
            
            // Resume ads
            if (bannerAd != null) {
                bannerAd.resume();
            }

            if (presenter != null && getActivity() != null) {
                presenter.onResumed(getActivity());
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "Error in onResume: " + e.getMessage(), e);
        }
    }

    @Override
    public void onProgressChanged(int pos, long progress, long duration) {
        log("onProgressChanged pos = " + pos + " : progress = "+progress);
        adapter.onProgressChanged(pos, progress, duration);
    }

    @Override
    public void onFavoritesLoaded(List items) {
        favoriteItems.clear();
        resetAds(items.size());
        favoriteItems = buildDisplayList(items);

        refreshAdapter();
    }
}
