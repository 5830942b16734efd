/*
 * Checks how the push messaging service turns a received data message into an in-app dialog or a
 * notification, with Robolectric hosting both the service and MainActivity. Each test builds a
 * RemoteMessage with message(), passes it to onMessageReceived, and then inspects the latest shown
 * dialog or the posted notification. While a MainActivity is set up, the dialog is shown directly.
 * With no activity, a notification is posted instead, and its tap intent opens the main screen,
 * which then shows the dialog. A banner path delays the dialog until the image has loaded, so that
 * test polls for it.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * created service.
     */
    private final PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();

    @Test
    public void eachTypeShowsItsDialogWhoseButtonOpensTheStoreOrTheLink() {
        // The activity must exist before the message arrives so there is a screen to show the
        // dialog on; its shadow also records the intent the dialog button starts.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] cases = {
                {"googleplay", "market://details?id=org.example.app"},
                {"weblink", "https://example.org/offer"},
                {"message", "https://example.org/offer"},
                {"rateapp", "market://details?id=org.example.app"}};
        for (String[] type : cases) {
            // An empty banner URL keeps the banner area hidden, which the GONE check confirms.
            service.onMessageReceived(message(type[0], ""));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Sale", ((TextView) dialog.findViewById(R.id.push_title)).getText().toString());
            assertEquals("Half price", ((TextView) dialog.findViewById(R.id.push_body)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.push_banner_wrapper).getVisibility());
            // getNextStartedActivity removes the intent it returns, so each loop pass reads only
            // the intent started by its own click.
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals(type[1], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void bannerImageIsLoadedBeforeTheDialog() throws Exception {
        // The activity only has to exist as the dialog's host, so the controller is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        File banner = new File(RuntimeEnvironment.getApplication().getFilesDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(banner)) {
            // Writes a real 40x20 PNG so the banner loader has a decodable file; its absolute path
            // is sent as bannerUrl.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Remembering the previous dialog lets the loop detect when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        service.onMessageReceived(message("message", banner.getAbsolutePath()));
        // Polls up to 300 times at 10 ms, about 3 seconds in all. The sleep gives the image load
        // time to finish, and idling the main looper runs the posted step that shows the dialog.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.push_banner_wrapper).getVisibility());
        assertTrue(((ImageView) dialog.findViewById(R.id.push_banner)).getDrawable() != null);
    }

    @Test
    public void withTheAppClosedTheNotificationOpensTheMainScreenWithTheDialog() {
        // No activity is built in this test, so the service must post a notification, and the
        // assertNull below confirms that no dialog appeared.
        service.onMessageReceived(message("weblink", ""));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(ShadowDialog.getLatestDialog());
        // Reads the Intent wrapped by the first notification's PendingIntent, which is what a tap
        // would send.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Starting MainActivity with that intent stands in for the user's tap; the main screen
        // must then show the message dialog itself.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        MaterialDialog dialog = null;
        // The main screen may show other dialogs too, so the loop keeps the last MaterialDialog
        // that was shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof MaterialDialog ? (MaterialDialog) shown : dialog;
        }
        assertEquals("Half price", ((TextView) dialog.findViewById(R.id.push_body)).getText().toString());
    }

    /**
     * Every field except type and bannerUrl is fixed, so each dialog shows "Sale" and "Half
     * price", and the link and packageName values match the URIs expected in the first test.
     */
    private static RemoteMessage message(String type, String bannerUrl) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("title", "Sale");
        data.putString("firebasemessage", "Half price");
        data.putString("packageName", "org.example.app");
        data.putString("link", "https://example.org/offer");
        data.putString("bannerUrl", bannerUrl);
        return new RemoteMessage(data);
    }
}
