// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not
// served): an Android Service that hands what it is started with to onMessageReceived, on the main
// thread. Nothing arrives from outside: a test or run starts the service with an intent, or calls
// onMessageReceived itself with a RemoteMessage it built.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** An intent with extras becomes a RemoteMessage (see its Bundle constructor) for onMessageReceived. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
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
