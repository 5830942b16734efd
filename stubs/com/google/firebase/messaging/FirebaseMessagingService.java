// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not
// served): an Android Service that hands what it is started with to onNewToken or
// onMessageReceived, on the main thread. Nothing arrives from outside: a test or run starts the
// service with an intent, or calls onMessageReceived itself with a RemoteMessage it built.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Start action for a new token, carried in the "token" extra. */
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Does nothing unless overridden. */
    public void onNewToken(String token) {
    }

    /**
     * An intent with the action "com.google.firebase.messaging.NEW_TOKEN" goes to onNewToken with
     * its "token" extra; any other intent with extras becomes a RemoteMessage (see its Bundle
     * constructor) for onMessageReceived.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
