/*
 * Handles each pushed message in one of two ways. If the app has a current activity,
 * NotificationHelper shows the message at once. Otherwise the message's data is copied into an
 * intent for the launch activity, and a notification titled from that data opens it when tapped.
 */
package app.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.peltemex.callrecorder.App;

import java.util.Map;

/**
 * Receives pushed messages: shows one as a dialog over the app while it is open, and otherwise
 * posts a notification that opens the app with the message's data, shown there as the dialog.
 */
public class PushMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL = "push";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        App app = (App) getApplication();
        Activity activity = app.getCurrentActivity();
        // A non-null current activity stands for the app being open, so no notification is posted.
        if (activity != null) {
            NotificationHelper.showRemoteMessage(activity, message);
            return;
        }
        Intent intent = new Intent(this, app.getLaunchActivityClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copying every data pair as an extra provides the "title" and "firebasemessage" keys read
        // below and passes the message data to the launch activity.
        for (Map.Entry<String, String> data : message.getData().entrySet()) {
            intent.putExtra(data.getKey(), data.getValue());
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists does
        // not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT. Extras do not make
        // intents differ, so a newer message's data replaces the extras in notifications that are
        // still showing.
        manager.notify(intent.hashCode(), new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(NotificationHelper.getAppIconResId(this))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("firebasemessage"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
