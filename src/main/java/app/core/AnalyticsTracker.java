/*
 * Sends fixed Firebase Analytics events for user actions through one lazily created tracker. Each
 * log method builds a Bundle with an item id, item name and category and logs it, mostly as
 * SELECT_CONTENT. Categories group the events: feature_selection for feedback, more apps, rate app
 * and settings; feature_use for Dropbox, fingerprint, Google Drive and PIN lock; monetize for the
 * purchase events; recorder for a finished recording; audio_source for the source choice. Every
 * method first checks isEnabled, which returns true, so every call sends its event.
 */
package app.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.peltemex.callrecorder.App;

public class AnalyticsTracker {

    /**
     * Public and mutable, so code outside this class can also read or replace the shared tracker.
     */
    public static AnalyticsTracker instance;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Creates the tracker on the first call and returns that same object on every later call.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Needs App.getContext() to supply a context on first use, because the Firebase instance is
     * fetched here once and reused by every log call.
     */
    private AnalyticsTracker() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
    }

    /**
     * Shared gate for all log methods; since it returns true, none of them ever returns early.
     */
    private boolean isEnabled() {
        return true;
    }

    /**
     * Unlike the other events, the item name varies: it is the text that
     * LockScreenHelper.getAudioSourceName gives for the passed source value, while the id and
     * category stay fixed.
     */
    public void logAudioSourceSelected(int source) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "audio_source_selcted");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, LockScreenHelper.getAudioSourceName(source));
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "audio_source");
        // Firebase's standard event and parameter names are used, so these entries are grouped
        // with other content-selection events in reports.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Logs the feedback action under the feature_selection category, with the same string as id
     * and name.
     */
    public void logFeedbackClicked() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "feedback_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "feedback_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_selection");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logMoreAppsClicked() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "more_apps_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "more_apps_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_selection");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Logs Dropbox use under feature_use; the three feature_use events below follow the same shape
     * with their own id and name.
     */
    public void logDropboxEnabled() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "dropbox_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "dropbox_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_use");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logFingerprintEnabled() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "fingerprint_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "fingerprint_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_use");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logGoogleDriveEnabled() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "google_drive_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "google_drive_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_use");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logPinLockEnabled() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "pin_lock_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "pin_lock_enabled");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_use");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * The two monetize events, purchase clicked and purchase completed, can be compared to see how
     * many purchase attempts finish.
     */
    public void logPurchaseClicked() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "purchase_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "purchase_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "monetize");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logPurchaseCompleted() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "purchase_completed");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "purchase_completed");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "monetize");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * The only event in the recorder category; it carries no detail about the recording itself.
     */
    public void logRecordCompleted() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "record_completed");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "record_completed");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "recorder");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logRateAppClicked() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "rate_app_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "rate_app_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_selection");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Logged as VIEW_ITEM rather than SELECT_CONTENT, so it appears under a different Firebase
     * event than the other feature_selection actions.
     */
    public void logSettingsClicked() {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "settings_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "settings_clicked");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "feature_selection");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }
}
