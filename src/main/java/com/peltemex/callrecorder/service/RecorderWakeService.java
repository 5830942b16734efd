package com.peltemex.callrecorder.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import logging.Logger;

public class RecorderWakeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs in the foreground with a blank notification, then stops itself after 5000 ms
        // through a handler on the main thread.
        startForeground(1, new Notification());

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
