package com.peltemex.callrecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import logging.Logger;

/**
 * Logs on boot and starts RecorderWakeService in the foreground, which stops itself soon after.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.forTag("WakeUp").info("BootCompletedReceiver... WakeUp application...");
        ContextCompat.startForegroundService(context, new Intent(context, RecorderWakeService.class));
    }
}
