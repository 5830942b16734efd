/*
 * Opens the splash screen once, when a phone-state broadcast reports the idle state, for the
 * listed flavors while isOppoPurchased returns false. A boolean in default shared preferences
 * under loadedKey records that the screen was shown, so every later broadcast does nothing.
 */
package com.peltemex.callrecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.preference.PreferenceManager;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.ui.activities.SplashScreenActivity;

import app.core.AppPreferences;

import flavor.AppFlavor;

public class AfterCallReceiver extends BroadcastReceiver {
    private SharedPreferences prefs;
    /**
     * Preference key of the shown-once flag; loaded is reread from preferences on each broadcast.
     */
    String loadedKey = "CALLDRODO_LOADED";
    boolean loaded;


    @Override
    public void onReceive(final Context context, Intent intent) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        loaded = prefs.getBoolean(loadedKey, false);
        // Opens the splash screen once after the first finished call, only while not purchased
        if (((App.getFlavor() == AppFlavor.FULL && !AppPreferences.isOppoPurchased()
                || (App.getFlavor() == AppFlavor.TELEGRAM && !AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.SKYPE && !AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.ZOOM && !AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.REDMI && !AppPreferences.isOppoPurchased()))
                || ((App.getFlavor() == AppFlavor.OPPO && !AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.WHATSAPP && !AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.MESSENGER && !AppPreferences.isOppoPurchased()))
                || ((App.getFlavor() == AppFlavor.AMAZON_WHATSAPP &&!AppPreferences.isOppoPurchased())
                || (App.getFlavor() == AppFlavor.AMAZON_FULL && !AppPreferences.isOppoPurchased())))
                && !loaded) {

            Bundle bundle = intent.getExtras();
            // Without extras the method returns before setting the flag, so a later broadcast can
            // still open the screen.
            if (bundle == null) {
                return;
            }

            String state = bundle.getString(TelephonyManager.EXTRA_STATE);
            // Calling equalsIgnoreCase on the constant keeps a missing state from throwing; only
            // the idle state, reached after a call ends, passes.
            if (TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(state)) {
                // A receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required
                // to start an activity from here.
                context.startActivity(new Intent(context, SplashScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                editor.putBoolean(loadedKey, true);
                // commit writes synchronously, so the flag is stored before onReceive returns.
                editor.commit();

            }
        }
    }
}
