/*
 * Exercises the main activity's navigation drawer on a 360 by 1000 dp screen: opening it from the
 * toolbar toggle, the recording switch, each labelled row and the remove-ads purchase entry. A row
 * is clicked by scanning the drawer list's attached children for a label equal to the text, so
 * only rows the list has laid out can be clicked. Each click drains the main looper, and the
 * intent a row starts is read back from the activity shadow. Billing is reset to unpaid after
 * every test, so a paid state does not carry into the next one.
 */
package com.peltemex.callrecorder.ui.activities;

import static com.peltemex.callrecorder.ui.activities.DetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.material.tabs.TabLayout;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.recorder.AudioRecorderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adapters.HomeAdapter;
import app.core.AppPreferences;
import app.settings.SettingsFragment;
import billing.Billing;
import items.AdItem;
import model.Recording;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class NavigationDrawerTest {

    /**
     * The page that What's new opens and that Rate and share puts in its shared text.
     */
    private static final String APP_PAGE = "https://play.google.com/store/apps/details?id=com.example.callrecorder.oppo";

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        Billing.setPaid(false);
    }

    @Test
    public void drawerOpensFromTheToolbarWithItsSwitchesAndRows() {
        toggleButton(activity.binding.toolbar).performClick();
        // The drawer slides in as frames are drawn.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll is called by hand after each 20 ms of looper time so the slide
            // advances; 30 steps run 600 ms in total.
            activity.binding.drawerLayout.computeScroll();
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(texts(drawer()).containsAll(List.of("Recording is on", "Feedback", "What's new", "Settings",
                "Helpful apps", "Privacy policy", "About", "Rate and share", "Remove ads")));
    }

    @Test
    public void recordSwitchTurnsRecordingOffAndOn() {
        // Clicking the switch turns recording off, and the drawer row's label changes to
        // "Recording is off".
        Switch record = drawer().findViewById(R.id.secondarySwitch);
        record.performClick();
        assertFalse(App.isRecordingEnabled());
        assertTrue(texts(drawer()).contains("Recording is off"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With recording off, the service that the ringing-then-offhook call starts must stop
        // itself and store no recording with id 1.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234567");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<AudioRecorderService> service = Robolectric.buildService(AudioRecorderService.class, start).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(null, App.getRecordingDao().getRecordingById(1));
        // The idle broadcast ends the call before recording is turned back on.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);

        record.performClick();
        assertTrue(App.isRecordingEnabled());
    }

    @Test
    public void rowsDoWhatTheyName() {
        click("Feedback");
        assertEquals("Feedback", next().getStringExtra("key_screen"));
        // Clicking Feedback stores its row position, 1, under the selected-position preference; -1
        // is only the fallback when nothing is stored.
        assertEquals(1, AppPreferences.getInt("selected_navigation_drawer_position", -1));
        click("Settings");
        // Settings opens the detail screen, which must hold a SettingsFragment in its fragment
        // container.
        DetailActivity settings = Robolectric.buildActivity(DetailActivity.class, next()).setup().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(IdRes.fragmentContainer) instanceof SettingsFragment);
        click("Helpful apps");
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", next().getDataString());
        click("What's new");
        assertEquals(APP_PAGE, next().getDataString());
        click("Rate and share");
        // The started intent wraps, under EXTRA_INTENT, a send intent that carries the app page as
        // its text.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(APP_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        click("Privacy policy");
        // Privacy policy adds a fragment tagged privacy_dialog instead of starting an activity;
        // About shows an alert dialog with the about_message text.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("privacy_dialog"));
        click("About");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about_message), shadowOf(about).getMessage().toString());
    }

    @Test
    public void purchaseEntryUnpaidChangesNothingAndPaidRemovesItWithItsAdRowAndTheListsAds() throws Exception {
        // One recording with state 1 is inserted. The home list picks it up after the insert
        // returns, so the loop polls up to 200 times at 10 ms, idling each time, until the list
        // holds at least three items, the third being an ad.
        Recording recording = new Recording("call");
        recording.setDate(new Date());
        recording.setAudioSizeInKb(2);
        recording.setState(1);
        App.getRecordingDao().insertRecording(recording);
        RecyclerView list = activity.findViewById(IdRes.recyclerView);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(((HomeAdapter) list.getAdapter()).items.get(2) instanceof AdItem);
        RecyclerView rows = drawer().findViewById(IdRes.drawer_recycler_view);
        int count = rows.getAdapter().getItemCount();
        // While billing is unpaid, the click must leave the purchase flag false and the drawer row
        // count unchanged, but still log an analytics event whose item id is purchase_clicked.
        click("Remove ads");
        assertFalse(AppPreferences.isOppoPurchased());
        assertEquals(count, rows.getAdapter().getItemCount());
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEvents.stream()
                .anyMatch(event -> "purchase_clicked".equals(event.params.getString(FirebaseAnalytics.Param.ITEM_ID))));

        // Once billing reports paid, the click sets the purchase flag and the drawer loses two
        // rows, the remove-ads row among them. The home list drops its ad and keeps two items,
        // even after switching tabs away and back, and a new main activity hides its template
        // view.
        Billing.setPaid(true);
        click("Remove ads");
        assertTrue(AppPreferences.isOppoPurchased());
        assertEquals(count - 2, rows.getAdapter().getItemCount());
        assertFalse(texts(drawer()).contains("Remove ads"));
        assertEquals(2, list.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(IdRes.tabLayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertEquals(2, list.getAdapter().getItemCount());
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, next.findViewById(IdRes.templateView).getVisibility());
    }

    private View drawer() {
        return activity.findViewById(IdRes.navContainer);
    }

    private void click(String label) {
        // Only the children the RecyclerView has attached are searched, so a row that is not laid
        // out ends in the "no row" error.
        for (View row : rowsOf(drawer().findViewById(IdRes.drawer_recycler_view))) {
            TextView text = row.findViewById(R.id.labelText);
            // contentEquals compares the label with the CharSequence text without converting it,
            // and the first exact match is clicked.
            if (text != null && label.contentEquals(text.getText())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<View> rowsOf(RecyclerView recyclerView) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(recyclerView.getChildAt(i));
        }
        return rows;
    }

    private static View toggleButton(ViewGroup toolbar) {
        // The first ImageButton child of the toolbar is taken as the drawer toggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer toggle");
    }

    private static void phoneState(String state, String number) {
        // The phone-state broadcast goes to the whole application, and a null number is put as a
        // null extra; the idle that follows runs the receivers before the test's next step.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
