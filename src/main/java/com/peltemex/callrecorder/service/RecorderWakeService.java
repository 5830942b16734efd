package com.peltemex.callrecorder.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.core.NotificationHelper;
import logging.Logger;

public class RecorderWakeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs in the foreground with the recorder's notification, then stops itself after 5000 ms
        // through a handler on the main thread.
        startForeground(1, NotificationHelper.buildNotification(this, 1, 0));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 5000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.forTag("WakeUp").debug("Recorder wakeup. Waiting for calls..");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
