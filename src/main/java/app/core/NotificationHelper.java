/*
 * Builds the notification for the recording service, and tapping it opens MainActivity. On Android
 * O and later it first registers a low-importance channel whose id is the service class name, the
 * same id the builder posts to, so the channel exists before the notification is shown. The state
 * code adds content on top of a base title and icon: state 4 makes it a red warning with a
 * caller-chosen message, state 5 makes it an error, and both dismiss on tap.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.StringIds;
import com.peltemex.callrecorder.recorder.AudioRecorderService;
import com.peltemex.callrecorder.ui.activities.MainActivity;

@SuppressWarnings("unused")
public abstract class NotificationHelper {

    /**
     * Doubles as the notification channel id, so renaming the service class creates a new channel
     * and leaves the old one's settings behind.
     */
    private final static String recorderServiceName = AudioRecorderService.class.getName();

    /**
     * state is compared against 4 and 5 as a state code. Any other value gives only the base
     * title, icon and tap intent. messageRes is read only for state 4.
     */
    public static Notification buildNotification(final Context context, final int state, final int messageRes) {
        String messageTitle = context.getResources().getString(StringIds.notificationTitle);

        // Used only to register the channel.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(App.getContext(), MainActivity.class);

        // Request code 0 and an identical intent make every call resolve to the same
        // PendingIntent, and FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pIntent = PendingIntent.getActivity(
                App.getContext(),
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // Warning and error text come from the application context, while the base title comes
        // from the passed context.
        Resources res = App.getContext().getResources();

        // Registering an existing channel id again leaves its importance and the user's settings
        // unchanged, so this can run on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, notificationManager);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext(), recorderServiceName)
                .setSmallIcon(DrawableRes.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentIntent(pIntent);

        // States 4 and 5 get extra warning content
        switch (state) {
            case 4:
                // Replaces the base icon and title, and needs a valid string id in messageRes.
                builder.setColor(Color.RED)
                        .setColorized(true)
                        .setSmallIcon(DrawableRes.warningIcon)
                        .setContentTitle(res.getString(StringIds.warningTitle))
                        .setContentText(res.getString(messageRes))
                        .setAutoCancel(true);
                break;
            case 5:
                // Keeps the base title and adds a fixed error message.
                builder.setSmallIcon(DrawableRes.errorIcon)
                        .setContentText(res.getString(StringIds.errorMessage))
                        .setAutoCancel(true);
                break;
        }
        return builder.build();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(final Context context, final NotificationManager notificationManager) {
        Resources r = context.getResources();
        String channelName = r.getString(StringIds.channelName);
        // Low importance shows the notification without sound.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(recorderServiceName, channelName, importance);
        notificationChannel.setDescription("Call recorder status");
        notificationChannel.setShowBadge(false);
        // Public visibility shows the full content on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
