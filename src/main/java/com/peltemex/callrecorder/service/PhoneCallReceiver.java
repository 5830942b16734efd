/*
 * Turns ordinary phone calls reported by CallStateReceiver into start and stop recording
 * broadcasts to this app, with source 0 and package name "default". The static recordingStarted
 * flag, shared by all instances, blocks a second start and makes sure a started recording gets a
 * stop even if the setting was turned off during the call.
 */
package com.peltemex.callrecorder.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

import app.core.AppPreferences;
import app.core.DateUtils;
import app.core.PermissionHelper;
import app.core.TextFormatter;

import logging.Logger;

import telephony.CallStateReceiver;

public class PhoneCallReceiver extends CallStateReceiver {
    private static boolean recordingStarted;
    private String formattedNumber;

    public PhoneCallReceiver() {
        Logger.forTag("C#R_PhoneCallReceiver").log("PhoneCallReceiver initialized...:D");
    }

    @Override
    protected void onCallEnded(Context context, String number, Date start, Date end, boolean isIncoming) {
        Logger.forTag("C#R_PhoneCallReceiver").log("Phone call ended, number = %s", number);

        // Also sends the stop when phone-call recording is enabled but no start was sent, for
        // example when the audio permission was missing.
        if (AppPreferences.isPhoneCallEnabled() || recordingStarted) {
            recordingStarted = false;

            Intent stopIntent = new Intent("com.peltemex.callrecorder.oppo.STOP_RECORDING");
            stopIntent.setPackage(context.getPackageName());
            context.sendBroadcast(stopIntent);
        }
    }

    @Override
    protected void onCallStarted(Context context, String number, Date start, boolean isIncoming) {
        Log.d("FORMATEDNUM","formatednumStrt"+number);
        // Normalized before the checks, so the number is logged even when no recording starts.
        formattedNumber= TextFormatter.normalizePhoneNumber(context, number);
        Logger.forTag("C#R_PhoneCallReceiver").log("Phone call started, %s", "Number = " + number + " : formatted = " + formattedNumber);

        if (!AppPreferences.isPhoneCallEnabled())
            return;

        if (!PermissionHelper.hasPermission(context, Manifest.permission.RECORD_AUDIO))
            return;

        if (recordingStarted)
            return;

        // Set only after the setting, permission and duplicate checks all pass.
        recordingStarted = true;
        // Tells NotificationService whether this phone call was incoming.
        NotificationService.ringing = isIncoming;

        Intent startIntent = new Intent("com.peltemex.callrecorder.oppo.START_RECORDING");
        startIntent.setPackage(context.getPackageName());
        // The recording is named by the formatted current date; the normalized number travels
        // separately as ARG_NUM_PHONE.
        startIntent.putExtra("ARG_NAME", DateUtils.format(new Date()));
        Log.d("FORMATEDNUM","formatednum"+formattedNumber);
        startIntent.putExtra("ARG_NUM_PHONE", formattedNumber);

        startIntent.putExtra("ARG_PACKAGE_NAME", "default");
        startIntent.putExtra("ARG_SOURCE", 0);

        Logger.forTag("C#R_PhoneCallReceiver").log("Sending start recording broadcast...");
        context.sendBroadcast(startIntent);
    }
}
