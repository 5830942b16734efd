/*
 * Watches notifications from calling apps and turns them into start and stop recording broadcasts
 * to this app's own package. When a notification is posted, the first detector from
 * App.getHandlers that claims its package supplies phrase lists, and determineCallState matches
 * the notification's text, bigText and title against them. The first ongoing-call match starts
 * recording and remembers that notification's id and key; removing that same notification sends
 * the stop broadcast and resets the state. The static ringing flag is shared with
 * PhoneCallReceiver, which sets it for phone calls.
 */
package com.peltemex.callrecorder.service;

import app.calls.detection.CallAppDetector;
import app.calls.detection.MessengerDetector;
import app.calls.detection.SignalDetector;
import app.calls.detection.SkypeDetector;
import app.calls.detection.TelegramDetector;
import app.calls.detection.WhatsAppDetector;
import app.calls.detection.ZoomDetector;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.peltemex.callrecorder.App;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.core.AppPreferences;
import app.core.DateUtils;

import logging.Logger;

import flavor.AppFlavor;

public class NotificationService extends NotificationListenerService implements Runnable {

    /**
     * Set when a ringing phrase is seen and cleared when recording stops; public and static so
     * PhoneCallReceiver can write it too.
     */
    public static boolean ringing;
    /**
     * -1 while nothing is being recorded; otherwise the id of the notification that started
     * recording.
     */
    private int notificationId = -1;
    /** The tracked notification's key, which also names its app. */
    private String notificationKey;
    /**
     * Guards against starting twice: further off-hook notifications are only logged until the
     * tracked notification is removed.
     */
    private boolean recordingOngoing = false;
    private String logTag = "C#R_NotificationService";

    /**
     * Returns null below API 23, where getDefaultDialerPackage is unavailable; the result is only
     * logged.
     */
    private String getDefaultDialer() {
        TelecomManager telecomMgr = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        String defaultDialer = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            defaultDialer = telecomMgr.getDefaultDialerPackage();
        }

        Logger.forTag(logTag).log("isDefault: " + defaultDialer);

        return defaultDialer;
    }

    /**
     * Maps a package to the ARG_SOURCE code by trying detectors in a fixed order, first match
     * wins: 1 to 6, or -1 when none claims it. PhoneCallReceiver sends 0 for ordinary phone calls.
     */
    private int resolveSource(String packageName) {
        if (new WhatsAppDetector().hasPackage(packageName))
            return 1;

        if (new SkypeDetector().hasPackage(packageName))
            return 2;

        if (new ZoomDetector().hasPackage(packageName))
            return 3;

        if (new TelegramDetector().hasPackage(packageName))
            return 4;

        if (new MessengerDetector().hasPackage(packageName))
            return 5;

        if (new SignalDetector().hasPackage(packageName))
            return 6;

        return -1;
    }

    /**
     * Checks ongoing phrases before incoming ones, so text matching both lists counts as off-hook.
     * Matching is a case-insensitive substring test: the phrase "in progress" matches the text
     * "Call In Progress". Every text must be non-null, which onNotificationPosted ensures.
     */
    public CallState determineCallState(String pack, CallAppDetector detector, String... texts) {
        List<String> incomingTexts = detector.getIncomingTexts(pack);
        List<String> ongoingTxt = detector.getOngoingTexts(pack);

        for (String phrase : ongoingTxt) {
            for (String text : texts) {
                if (text.toLowerCase().contains(phrase.toLowerCase())) {
                    return CallState.CALL_STATE_OFF_HOOK;
                }
            }
        }

        for (String phrase : incomingTexts) {
            for (String text : texts) {
                if (text.toLowerCase().contains(phrase.toLowerCase())) {
                    return CallState.CALL_STATE_RINGING;
                }
            }
        }

        return CallState.UNKNOWN;
    }

    public void startRecording(String cName, String pack) {
        Intent startIntent = new Intent("com.peltemex.callrecorder.oppo.START_RECORDING");
        // setPackage limits delivery to receivers inside this app.
        startIntent.setPackage(getPackageName());

        startIntent.putExtra("ARG_NAME", cName);
        startIntent.putExtra("ARG_PACKAGE_NAME", pack);
        startIntent.putExtra("ARG_SOURCE", resolveSource(pack));

        Logger.forTag(logTag).log("Sending start recording broadcast...");
        sendBroadcast(startIntent);
    }

    /**
     * Carries no extras; PhoneCallReceiver sends the same action to stop phone-call recording.
     */
    public void stopRecording() {
        Intent stopIntent = new Intent("com.peltemex.callrecorder.oppo.STOP_RECORDING");
        stopIntent.setPackage(getPackageName());
        sendBroadcast(stopIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String def = getDefaultDialer();
        Logger.forTag(logTag).log("Default Dialer : %s", def);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The global recording switch is checked before anything else.
        if (!AppPreferences.isOppoRecordingEnabled())
            return;

        if (sbn == null)
            return;

        String pack = sbn.getPackageName();
        // Only these two flavors also require recording to be turned on for the posting package.
        if (App.getFlavor() == AppFlavor.FULL || App.getFlavor() == AppFlavor.AMAZON_FULL) {
            if (!AppPreferences.isRecordingEnabledFor(pack))
                return;
        }

        List<CallAppDetector> providers = App.getHandlers();
        CallAppDetector detector = null;
        // The order of App.getHandlers decides which detector wins when several claim the package.
        for (CallAppDetector provider : providers) {
            if (provider.hasPackage(pack)) {
                detector = provider;
                break;
            }
        }

        if (detector == null) {
            Logger.forTag(logTag).log("Appfinder not found");
            return;
        }
        String key = sbn.getGroupKey();
        int id = sbn.getId();
        String k = sbn.getKey();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String oppk = sbn.getOpPkg();
        }

        String tag = sbn.getTag();
        Bundle extras = sbn.getNotification().extras;
        if (extras != null) {
            for (String akey : extras.keySet()) {
                Object value = extras.get(akey);

                if (value != null) {
                    String val = value.toString();
                }
            }
            // A notification needs text or bigText; a title alone is ignored. The texts are read as
            // CharSequence, so styled text counts too.
            if ((extras.containsKey("android.text") || extras.containsKey("android.bigText"))) {
                // Objects.toString turns a missing value into null, which the checks below
                // replace.
                String text = Objects.toString(extras.getCharSequence("android.text"), null);
                String title = Objects.toString(extras.getCharSequence("android.title"), null);

                String bigText = "";
                if (extras.containsKey("android.bigText"))
                    bigText = Objects.toString(extras.getCharSequence("android.bigText"), null);

                Logger.forTag(logTag).log("Bundle contains android.text & android.bigText");
                // Empty or missing texts become a placeholder so determineCallState never receives
                // null.
                if (TextUtils.isEmpty(text))
                    text = "unknown text";

                if (TextUtils.isEmpty(title)) {
                    title = "unknown text";
                }

                if (TextUtils.isEmpty(bigText))
                    bigText = "unknown text";

                CallState callState = determineCallState(pack, detector, text, bigText, title);
                if (callState == CallState.CALL_STATE_RINGING) {
                    // Ringing alone only sets the flag; recording waits for an off-hook
                    // notification.
                    ringing = true;
                    Logger.forTag(logTag).log("Incoming call ringing...");
                } else if (callState == CallState.CALL_STATE_OFF_HOOK) {
                    // Only the first off-hook notification starts recording. Its id and key are
                    // stored so that removing that same notification stops it.
                    if (!recordingOngoing) {
                        recordingOngoing = true;
                        notificationId = sbn.getId();
                        notificationKey = sbn.getKey();

                        Logger.forTag(logTag).log("All conditions ok.. Start recording... Notif id = " + notificationId);

                        String name;
                        // An enabled detector names the recording by the current formatted date;
                        // otherwise the notification title is the name.
                        if (detector.isEnabled()) {
                            name = "" + DateUtils.format(new Date());
                        } else {
                            name = title;
                        }

                        // For this one package the notification text, not the computed name, is
                        // sent as ARG_NAME.
                        if (pack.equals("org.telegram.messenger")) {
                            startRecording(text, pack);
                        } else {
                            startRecording(name, pack);
                        }
                    } else {
                        Logger.forTag(logTag).log("isRecordingOnGoing = true, already recording...");
                    }
                } else {
                    Logger.forTag(logTag).log("Unknown call state");
                }
            } else {
                Logger.forTag(logTag).log("404 No Keys found, Not contains android.text && android.bigText key in notification");
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null)
            return;
        String pack = sbn.getPackageName();

        Logger.forTag(logTag).log("isRecordingOnGoing = " + recordingOngoing);
        Logger.forTag(logTag).log("currentNotificationId = " + notificationId);
        Logger.forTag(logTag).log("sbn.getId() = " + sbn.getId());
        Logger.forTag(logTag).log("Is same = " + (notificationId == sbn.getId()));

        // Removals of any other notification, of this app or another, are ignored while recording.
        if (recordingOngoing && notificationId == sbn.getId() && sbn.getKey().equals(notificationKey)) {
            // Resetting the id and the flag lets the next off-hook notification start a new
            // recording; ringing is cleared as well.
            notificationId = -1;
            recordingOngoing = false;
            ringing = false;
            Logger.forTag(logTag).log("(Stop) recording..................");
            stopRecording();
        }
    }

    @Override
    public void run() {

    }

    /**
     * Result of determineCallState; UNKNOWN when no phrase matches, which onNotificationPosted
     * only logs.
     */
    public enum CallState {
        CALL_STATE_RINGING,
        CALL_STATE_OFF_HOOK,
        UNKNOWN
    }
}
