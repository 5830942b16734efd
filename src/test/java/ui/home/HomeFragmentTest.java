/*
 * Robolectric tests of the recordings list screens. They cover the main list, where each caller's
 * calls share one row under a day header with ad rows mixed in, and the detail screen a row opens,
 * with one card per call. They also cover the favorites tab, a card's context menu, and playback
 * of a card with the saved pitch and volume. Each test fills the app database first, with insert
 * or through the app's recorder in recordCalls, then builds the main screen with start; card tests
 * then call openDetail, which points activity at the detail screen. Background work is driven by
 * hand: holdTasks collects AsyncTask bodies so the test runs them when it chooses and stores each
 * MediaPlayer made in player, while waitFor idles the main looper until a condition holds. The
 * Gain and HeldPoll shadows, installed for every test, record the loudness gain asked for and can
 * pause the player's poll between reading and reporting the position.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.ads.templatenative.TemplateView;
import com.peltemex.callrecorder.recorder.PhoneCalls;
import com.peltemex.callrecorder.ui.activities.DetailActivity;
import com.peltemex.callrecorder.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import adapters.HomeAdapter;
import app.core.AppPreferences;
import app.core.TextFormatter;
import app.databinding.PlayerBinding;
import app.databinding.RecordingCardBinding;
import app.ui.holders.RecordingPlaybackHolder;
import app.ui.holders.RecordingViewHolder;
import items.AdItem;
import items.DateHeaderItem;
import model.Recording;

/**
 * The tall screen lets the list lay out rows down to position 6, which row() needs, since
 * findViewHolderForAdapterPosition returns null for a row that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp", shadows = {HomeFragmentTest.Gain.class, HomeFragmentTest.HeldPoll.class})
public class HomeFragmentTest {

    /** The screen on view: the main screen, or the detail screen that it opened. */
    Activity activity;
    // Kept so a test can read the main screen again after a detail screen has replaced it in
    // activity.
    MainActivity main;
    // Kept so a test can pause, stop and destroy the detail screen while work for it is still
    // pending.
    ActivityController<DetailActivity> detail;
    // Set by recordCalls from database ids 1 and 2, the order in which it records Ann's two calls.
    Recording incoming, outgoing;

    /**
     * Each frame moves the device clock 1 ms rather than 15: the player's poll, a real thread, asks
     * for a frame with every report, which would otherwise move the clock past the end of the media
     * while a test waits.
     */
    @Before
    public void shortFrames() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    @Test
    public void listsTheCallersUnderTheirDaysWithAnAdRow() {
        insertThreeCallers();
        start();
        // Dan's call, marked deleted, is absent; the headers run newest day first, and with three
        // recordings a single ad row closes the list.
        assertEquals("[Mar 5, 2024, Ann, Feb 5, 2024, Bob, Jan 20, 2024, Carol, ad]", describe(adapter().items));
        // Row 3 is Bob, under the second header; his 1536 KB shows as 1536 / 1024 = 1.5 MB.
        assertEquals("1.5 MB", text(row(3), IdRes.timeText));
        assertEquals("Ad", text(row(6), IdRes.adHeadline));
        assertEquals(View.GONE, activity.findViewById(IdRes.contentLayout).getVisibility());
    }

    @Test
    public void anAdRowFollowsEveryFourthRecordingUnlessPurchased() {
        List<Recording> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(recording("r" + i, 2024, Calendar.JANUARY, 1));
        }
        // Five recordings on one day: one header, an ad after the fourth recording and none after
        // the fifth.
        assertEquals("[Jan 1, 2024, r0, r1, r2, r3, ad, r4]", describe(new HomeFragment().buildDisplayList(list)));
        // Once the purchase flag is set, buildDisplayList adds no ad rows to the same input.
        AppPreferences.setOppoPurchased(true);
        assertEquals("[Jan 1, 2024, r0, r1, r2, r3, r4]", describe(new HomeFragment().buildDisplayList(list)));
    }

    @Test
    public void aCallersRowShowsItsCallsAsCardsAndTheFavoritesTabListsThoseMadeFavorite() throws Exception {
        recordCalls();
        start();
        // The main list has one row per caller: Ann's two calls on 5551111 show as a single row
        // after Bob's.
        assertEquals("[" + today() + ", 5552222, 5551111, ad]", describe(adapter().items));
        // Row 2 is Ann's row; position 0 is today's header.
        openDetail(2);
        assertEquals("5551111", text(activity.getWindow().getDecorView(), IdRes.toolbarTitle));
        assertEquals("[" + today() + ", 5551111, 5551111, ad]", describe(adapter().items));
        // On the detail screen the outgoing call's card comes first, at position 1.
        assertEquals(outgoing.getId(), ((Recording) adapter().items.get(1)).getId());
        assertEquals(TextFormatter.formatDuration(incoming.getDuration()), incomingCard(2).durationText.getText().toString());

        // On the outgoing card, the playIcon tap is what marks that recording favorite; the wait
        // below needs both calls favorite.
        outgoingCard(1).playIcon.performClick();
        contextMenu(2, "Add to favorites");
        waitFor(() -> App.getRecordingDao().getRecordingById(incoming.getId()).isFavorite()
                && App.getRecordingDao().getRecordingById(outgoing.getId()).isFavorite());

        // The detail screen stays built; the test only reads views from the main screen again.
        activity = main;
        showFavorites();
        assertEquals("[" + today() + ", 5551111, 5551111, ad]", describe(adapter().items));
        // Tapping the favorite icon in the favorites tab unmarks the incoming call, so the list
        // shrinks from header, two calls and ad to three rows.
        incomingCard(2).favoriteIcon.performClick();
        waitFor(() -> adapter().getItemCount() == 3);
        contextMenu(1, "Remove from favorite");
        // Removing the last favorite leaves no header and no ad row, and the empty state shows.
        waitFor(() -> adapter().getItemCount() == 0);
        assertFalse(App.getRecordingDao().getRecordingById(outgoing.getId()).isFavorite());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.contentLayout).getVisibility());
    }

    @Test
    public void deleteAndShareFromACardActOnThatCardsRecording() throws Exception {
        recordCalls();
        start();
        openDetail(2);
        contextMenu(2, "Share");
        // The share starts a chooser, whose EXTRA_INTENT carries the ACTION_SEND intent with the
        // recording's file as its stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(incoming.getAbsolutePath())), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Recording listed = (Recording) adapter().items.get(1);
        // With the row's id changed to 999, Delete still removes the file at the card's path, but
        // no stored recording has that id, so the list is not reloaded.
        listed.setId(999);
        contextMenu(1, "Delete");
        assertFalse(new File(outgoing.getAbsolutePath()).exists());
        assertEquals("a row that no update changed stays", 4, adapter().getItemCount());

        listed.setId(outgoing.getId());
        contextMenu(1, "Delete");
        // Delete marks the stored recording as deleted rather than removing it; the list then
        // reloads without it.
        assertTrue(App.getRecordingDao().getRecordingById(outgoing.getId()).isDelete());
        waitFor(() -> adapter().getItemCount() == 3);
        assertEquals(incoming.getId(), ((Recording) adapter().items.get(1)).getId());
        // Only the chosen card's file is removed.
        assertTrue(new File(incoming.getAbsolutePath()).exists());
    }

    @Test
    public void emptyDatabaseShowsTheEmptyStateWithTheTemplateAd() {
        start();
        // An empty database ends with the list hidden rather than with rows.
        waitFor(() -> activity.findViewById(IdRes.recyclerView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.contentLayout).getVisibility());
        assertEquals("No recordings yet", text(activity.findViewById(IdRes.contentLayout), IdRes.titleView));
        TemplateView template = activity.findViewById(IdRes.templateView);
        assertTrue(template.isShown());
        // The template's first child is the native ad view, whose headline shows the loaded ad's
        // text.
        assertEquals("Ad", ((TextView) ((NativeAdView) template.getChildAt(0)).getHeadlineView()).getText());
    }

    @Test
    public void firstListSendsTheUsageReport() {
        // Clearing this flag makes the next list load count as the first.
        App.setFlag("recordings", false);
        // The report is keyed by the device id, so the test waits until the device info exists.
        waitFor(() -> App.getDeviceInfo() != null);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Events and values from earlier work are cleared, so only this load's report is read.
        analytics.loggedEvents.clear();
        FirebaseDatabase.getInstance().values.clear();
        insertThreeCallers();
        start();
        FirebaseAnalytics.LoggedEvent event = analytics.loggedEvents.stream().filter(e -> e.name.equals("recordings")).findFirst().get();
        // Four, not three: insertThreeCallers also stores Dan's deleted call, and the report
        // counts it.
        assertEquals(4, event.params.getInt("recordcount"));
        assertEquals(4, FirebaseDatabase.getInstance().values.get("analytics/" + App.getDeviceInfo().deviceId + "/recordsCount"));
    }

    @Test
    public void aCardPlaysAtThePitchBoostedWithItsRowFollowingSeekingAndEndingWithItsDurationKept() throws Exception {
        // Pitch 0.5 and volume 37; the card plays from a processed copy of the file.
        startPlaying(0.5f, 37);
        File processed = new File(activity.getFilesDir(), incoming.getFileName() + ".wav");
        // 44 bytes of a canonical WAV header plus audio data that is twice as long at half the
        // rate.
        assertEquals("twice as long at half the rate", 44 + 2 * 8000, processed.length());
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // 2000 × log10(20) ≈ 2602 millibels, i.e. 26 dB, the gain of a 20-fold amplitude.
        assertEquals(Math.round(Math.log10(20) * 2000), Gain.targetGain);

        // Moving the device clock 500 ms lets the poll report a position of at least 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> incomingCard(2).seekBar.getProgress() >= 500);
        // The maximum is the 2000 ms duration that holdTasks gives every media source.
        assertEquals(2000, incomingCard(2).seekBar.getMax());
        // Only the playing card moves; the outgoing card stays at 0.
        assertEquals(0, outgoingCard(1).seekBar.getProgress());

        SeekBar bar = incomingCard(2).seekBar;
        int x = bar.getWidth() * 3 / 4, left = bar.getPaddingLeft();
        // A drag from x = 10 to three quarters of the width: the move pauses the player, and the
        // release resumes it and seeks.
        touch(bar, MotionEvent.ACTION_DOWN, 10);
        touch(bar, MotionEvent.ACTION_MOVE, x);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        touch(bar, MotionEvent.ACTION_UP, x);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // The seek bar maps x inside its padding onto 0..2000. For example, with width 400 and
        // padding 16 on each side, x = 300 gives 2000 × 284 / 368 ≈ 1543; the delta of 1 allows
        // for rounding.
        assertEquals(2000f * (x - left) / (bar.getWidth() - left - bar.getPaddingRight()), shadow.getPendingSeek(), 1);

        // Two more device seconds run the media past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEndedStopped();
        // The stored duration stays that of the recording, though the processed copy is twice as
        // long.
        assertEquals(incoming.getDuration(), App.getRecordingDao().getRecordingById(incoming.getId()).getDuration());
    }

    @Test
    public void theRowEndsStoppedWhenThePlayerCompletesBeforeThePollOrTheFileIsBroken() throws Exception {
        startPlaying(1f, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> incomingCard(2).seekBar.getProgress() >= 500);
        // The player reports completion directly, ahead of any poll that would see the end.
        shadowOf(player).invokeCompletionListener();
        assertEndedStopped();

        // Replaces the recording with 100 zero bytes, which cannot be played.
        Files.write(new File(incoming.getAbsolutePath()).toPath(), new byte[100]);
        player = null;
        List<Runnable> tasks = holdTasks();
        incomingCard(2).playButton.performClick();
        // The card shows as playing as soon as it is tapped, before the held file work runs.
        assertTrue(((Recording) adapter().items.get(2)).isPlaying());
        // The held work fails on the broken file, and the card must return to its stopped state.
        tasks.forEach(Runnable::run);
        assertEndedStopped();
        assertEquals(null, player);
    }

    @Test
    public void aStoppedCardStaysStoppedWhenThePollReportsAfterTheStop() throws Exception {
        startPlaying(1f, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> incomingCard(2).seekBar.getProgress() >= 500);
        // The next poll read on a non-main thread blocks after reading the position; acquiring
        // read waits until that read has happened.
        HeldPoll.hold = true;
        HeldPoll.read.acquire();
        incomingCard(2).stopButton.performClick();
        idle();
        // Releasing report lets the poll post a position read before the stop.
        HeldPoll.report.release();
        // The stale report is now queued on the main thread, and assertEndedStopped runs it.
        awaitQueuedProgress();
        assertEndedStopped();
    }

    @Test
    public void favoriteTapsAfterAPitchedPlayKeepTheStoredDuration() throws Exception {
        // Pitch 1.1 processes a copy of a different length than the stored recording.
        startPlaying(1.1f, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> incomingCard(2).seekBar.getProgress() >= 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEndedStopped();
        // The favorite taps write the recording back; these checks confirm they keep its stored
        // duration, not the processed copy's.
        incomingCard(2).favoriteIcon.performClick();
        Recording stored = App.getRecordingDao().getRecordingById(incoming.getId());
        assertTrue(stored.isFavorite());
        assertEquals(incoming.getDuration(), stored.getDuration());
        contextMenu(2, "Remove from favorite");
        stored = App.getRecordingDao().getRecordingById(incoming.getId());
        assertFalse(stored.isFavorite());
        assertEquals(incoming.getDuration(), stored.getDuration());
    }

    @Test
    public void progressQueuedBeforeTheTabSwitchEndsNothing() throws Exception {
        recordCalls();
        start();
        openDetail(2);
        // Marks the incoming call favorite so it appears in the favorites tab.
        incomingCard(2).favoriteIcon.performClick();
        List<Runnable> tasks = holdTasks();
        activity = main;
        showFavorites();
        // In the favorites tab, the incoming call is at position 1 under its header.
        incomingCard(1).playButton.performClick();
        tasks.forEach(Runnable::run);
        waitFor(() -> player != null && incomingCard(1).seekBar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Waits until the poll's progress is queued on the main looper, then sleeps 50 ms so more
        // reports queue before the tab switch.
        awaitQueuedProgress();
        Thread.sleep(50);
        ((TabLayout) activity.findViewById(IdRes.tabLayout)).getTabAt(0).select();
        // The home tab must still reload to its four rows (header, Bob, Ann and the ad) despite
        // progress left queued from the favorites tab's player.
        waitFor(() -> adapter().getItemCount() == 4);
    }

    @Test
    public void stoppingBeforeTheFileIsProcessedPlaysNothing() throws Exception {
        recordCalls();
        start();
        openDetail(2);
        List<Runnable> tasks = holdTasks();
        // On this card, menuButton starts the play and playButton, shown while it plays, stops it;
        // both taps land before the held file work runs.
        outgoingCard(1).menuButton.performClick();
        outgoingCard(1).playButton.performClick();
        tasks.forEach(Runnable::run);
        idle();
        assertEquals(null, player);
        // The stop before processing leaves no processed copy behind, and no player is made.
        assertFalse(new File(activity.getFilesDir(), outgoing.getFileName() + ".wav").exists());
    }

    @Test
    public void aCardBoundToAnotherRecordingFollowsOnlyThatOneAndABindKeepsItsPlayingControls() throws Exception {
        recordCalls();
        start();
        openDetail(2);
        // Copies read from the database are objects separate from the adapter's items.
        Recording outgoingCopy = App.getRecordingDao().getRecordingById(outgoing.getId());
        Recording incomingCopy = App.getRecordingDao().getRecordingById(incoming.getId());
        RecordingViewHolder card = (RecordingViewHolder) row(1);
        RecordingPlaybackHolder playbackCard = (RecordingPlaybackHolder) row(2);
        card.bind(outgoingCopy, 1, true);
        playbackCard.bindRecording(incomingCopy, 2, true);
        // Progress on the adapter's own items moves neither card, since each card now follows its
        // copy.
        progress((Recording) adapter().items.get(1), 500);
        progress((Recording) adapter().items.get(2), 500);
        assertEquals(0, outgoingCard(1).seekBar.getProgress());
        assertEquals(0, incomingCard(2).seekBar.getProgress());

        progress(outgoingCopy, 700);
        progress(incomingCopy, 700);
        // Progress on the outgoing copy moves the card bound to it.
        assertEquals(700, outgoingCard(1).seekBar.getProgress());
        // Rebinding a card to the recording it already follows, with progress under way, keeps the
        // playing controls shown.
        card.bind(outgoingCopy, 1, true);
        playbackCard.bindRecording(incomingCopy, 2, true);
        assertEquals(View.VISIBLE, outgoingCard(1).playButton.getVisibility());
        assertEquals(View.INVISIBLE, outgoingCard(1).menuButton.getVisibility());
        // The incoming card shows stop and hides play, and the outgoing card shows its playButton
        // with the menu hidden, as in a playing state.
        assertEquals(View.VISIBLE, incomingCard(2).stopButton.getVisibility());
        assertEquals(View.INVISIBLE, incomingCard(2).playButton.getVisibility());
    }

    @Test
    public void aBrokenFileEndingAfterTheScreenClosedReachesNoScreen() throws Exception {
        recordCalls();
        start();
        openDetail(2);
        Files.write(new File(incoming.getAbsolutePath()).toPath(), new byte[100]);
        List<Runnable> tasks = holdTasks();
        incomingCard(2).playButton.performClick();
        // The failure is produced on another thread and joined, so its result is already posted to
        // the main looper before the screen closes.
        Thread worker = new Thread(() -> tasks.forEach(Runnable::run));
        worker.start();
        worker.join();
        // The detail screen is destroyed before the posted result runs; idle then runs it with no
        // screen left.
        detail.pause().stop().destroy();
        idle();
        assertEquals(null, player);
    }

    static void progress(Recording recording, long position) {
        // Sets a 2000 ms duration and a position on the recording's playback progress, as the
        // player's poll would.
        recording.getPlaybackProgress().setDuration(2000);
        recording.getPlaybackProgress().setProgress(position);
    }

    // Set by the create listener in holdTasks; tests clear it to see whether a new player gets
    // made.
    MediaPlayer player;

    /** Keeps the gain that the app asks of a LoudnessEnhancer (Robolectric keeps none on SDK 35). */
    @Implements(LoudnessEnhancer.class)
    public static class Gain extends ShadowAudioEffect {
        /**
         * Static, because the test reads the gain without holding the effect the app created.
         */
        static int targetGain;

        @Implementation
        protected void setTargetGain(int gain) {
            targetGain = gain;
        }
    }

    /**
     * The player, whose poll, once held, waits between reading the position and reporting it until
     * the test lets it go on.
     */
    @Implements(MediaPlayer.class)
    public static class HeldPoll extends ShadowMediaPlayer {
        /**
         * Volatile because the test thread sets it and the poll thread reads and clears it.
         */
        static volatile boolean hold;
        static final Semaphore read = new Semaphore(0), report = new Semaphore(0);

        @Implementation
        @Override
        protected int getCurrentPosition() {
            int position = super.getCurrentPosition();
            // Only the poll's thread is held; reads on the main thread pass straight through.
            if (hold && Looper.myLooper() != Looper.getMainLooper()) {
                // Clearing the flag first means only a single read is held.
                hold = false;
                read.release();
                // Blocks the poll until the test releases report, while the test waits on read.
                report.acquireUninterruptibly();
            }
            return position;
        }
    }

    /** Sets the pitch and volume, then plays the incoming call's card on Ann's detail screen. */
    void startPlaying(float pitch, int volume) throws Exception {
        // commit writes at once, so the values are in place before the player reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putFloat("PITCH", pitch).putInt("VOLUME", volume).commit();
        recordCalls();
        start();
        openDetail(2);
        List<Runnable> tasks = holdTasks();
        incomingCard(2).playButton.performClick();
        tasks.forEach(Runnable::run);
        // Waits until a player exists and the card's seek bar has been enabled.
        waitFor(() -> player != null && incomingCard(2).seekBar.isEnabled());
    }

    /** Waits until the player's 10 ms poll has posted progress to the main thread, where it waits. */
    static void awaitQueuedProgress() throws InterruptedException {
        // Polls at most 400 × 5 ms = 2 s of real time and stops as soon as the main looper has
        // something queued.
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
    }

    /** The incoming call's card is back in its stopped state: not playing, its play button shown, at the start. */
    void assertEndedStopped() {
        // The card may stop only after queued work runs, so the test waits for that before
        // checking the views.
        waitFor(() -> !((Recording) adapter().items.get(2)).isPlaying());
        assertEquals(View.VISIBLE, incomingCard(2).playButton.getVisibility());
        assertEquals(View.GONE, incomingCard(2).stopButton.getVisibility());
        assertEquals(0, incomingCard(2).seekBar.getProgress());
    }

    List<Runnable> holdTasks() {
        List<Runnable> tasks = new ArrayList<>();
        // From here on, AsyncTask bodies queue in the list instead of running, until the test runs
        // them.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // Every media source reports 2000 ms, which becomes the seek bar's maximum.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        // The rows take a tap 2 s after the last one, the first one too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return tasks;
    }

    /** Ann's incoming call, Ann's outgoing call and Bob's incoming call, recorded by the app's recorder. */
    void recordCalls() throws InterruptedException {
        PhoneCalls calls = new PhoneCalls();
        calls.record("5551111", true);
        calls.record("5551111", false);
        calls.record("5552222", true);
        // Clears the audio source ShadowAudioRecord was given, so later audio records get none of
        // it.
        ShadowAudioRecord.clearSource();
        // The end of each call opened the after-call screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Ids 1 and 2 follow the order of the record calls above: Ann's incoming, then Ann's
        // outgoing call.
        incoming = App.getRecordingDao().getRecordingById(1);
        outgoing = App.getRecordingDao().getRecordingById(2);
    }

    /** Taps the caller's row and opens the screen that the tap starts. */
    void openDetail(int position) {
        row(position).itemView.performClick();
        // Robolectric only records the started intent, so the test builds the detail screen from
        // it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        activity = detail.get();
        // Four rows: today's header, Ann's two calls and the ad.
        waitFor(() -> adapter().getItemCount() == 4);
    }

    RecordingCardBinding outgoingCard(int position) {
        // Returns the binding already attached to the row's view; the row's layout decides which
        // binding type it is.
        return DataBindingUtil.bind(row(position).itemView);
    }

    PlayerBinding incomingCard(int position) {
        return DataBindingUtil.bind(row(position).itemView);
    }

    static String today() {
        // recordCalls records calls now, so their header carries today's date in this format.
        return DateFormat.format("MMM d, yyyy", new Date()).toString();
    }

    static void touch(View view, int action, float x) {
        // A single touch at x, halfway down the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0));
    }

    /** Ann, Bob and Carol, one call each on 5 March, 5 February and 20 January; a deleted call last. */
    void insertThreeCallers() {
        insert(recording("Carol", 2024, Calendar.JANUARY, 20));
        Recording bob = recording("Bob", 2024, Calendar.FEBRUARY, 5);
        bob.setAudioSizeInKb(1536);
        insert(bob);
        insert(recording("Ann", 2024, Calendar.MARCH, 5));
        Recording deleted = recording("Dan", 2024, Calendar.MARCH, 6);
        // Dan's call, the newest, is marked deleted, so no list shows it.
        deleted.setDelete(true);
        insert(deleted);
    }

    static Recording recording(String name, int year, int month, int day) {
        Recording recording = new Recording(name + "_call");
        recording.setUserName(name);
        recording.setCallIdentifier("+1555" + name);
        recording.setDate(new GregorianCalendar(year, month, day, 14, 5).getTime());
        // 65 000 ms, i.e. 1:05.
        recording.setDuration(65000);
        // A known size: a row that finds none measures the file and writes it back, which makes
        // the lists load again at a moment of the database's choosing.
        recording.setAudioSizeInKb(2);
        recording.setState(1);
        return recording;
    }

    static void insert(Recording recording) {
        // A 2048-byte file named after the recording, so the row points at a file that exists.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), recording.getFileName() + "_in.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The path is set before the insert so the stored row carries it; the returned id is
        // written back onto the object.
        recording.setAbsolutePath(file.getPath());
        recording.setId(App.getRecordingDao().insertRecording(recording));
    }

    void start() {
        activity = main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits either for rows or for the empty state, which hides the list.
        waitFor(() -> adapter() != null && adapter().getItemCount() > 0
                || activity.findViewById(IdRes.recyclerView).getVisibility() == View.GONE);
    }

    void showFavorites() {
        ((TabLayout) activity.findViewById(IdRes.tabLayout)).getTabAt(1).select();
        // Waits until the favorites list has loaded a row of a different type from its first.
        waitFor(() -> adapter().getItemCount() > 0 && adapter().getItemViewType(1) != adapter().getItemViewType(0));
    }

    /** Opens the row's context menu with a long press and picks the item with this title. */
    void contextMenu(int position, String title) {
        row(position).itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // Clicks every item with this title; a title that no item has leaves the menu
            // unclicked and raises no error.
            if (menu.getListView().getAdapter().getItem(i).toString().equals(title)) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // Gives the main looper 50 ms of device time for the chosen action.
        idle();
    }

    HomeAdapter adapter() {
        return (HomeAdapter) ((RecyclerView) activity.findViewById(IdRes.recyclerView)).getAdapter();
    }

    RecyclerView.ViewHolder row(int position) {
        // Returns null for a position that is not laid out.
        return ((RecyclerView) activity.findViewById(IdRes.recyclerView)).findViewHolderForAdapterPosition(position);
    }

    static String text(RecyclerView.ViewHolder row, int id) {
        return text(row.itemView, id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String describe(List items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Headers give their title, ad rows give "ad" and recordings give the user name; any
            // other item type fails the cast.
            names.add(item instanceof DateHeaderItem ? ((DateHeaderItem) item).getTitle()
                    : item instanceof AdItem ? "ad" : ((Recording) item).getUserName());
        }
        return names.toString();
    }

    static void idle() {
        // Runs what is due on the main looper within 50 ms of device time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Lets the database's background queries, the player's poll and what they post to the main
     * thread run until the condition holds, for up to 10 s of real time. The device clock moves
     * only by the frames that the main thread draws.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // idle runs only what is due now, so each pass moves the device clock no further than the
        // frames drawn, while background threads get 10 ms of real time.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Still false after 10 s fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
