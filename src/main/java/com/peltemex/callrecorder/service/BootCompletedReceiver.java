package com.peltemex.callrecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

/**
 * Only logs on boot and starts no other work.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.forTag("WakeUp").info("BootCompletedReceiver... WakeUp application...");
    }
}
