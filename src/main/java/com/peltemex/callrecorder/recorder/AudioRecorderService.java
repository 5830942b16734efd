/*
 * Foreground service that records one call per start command and keeps it as a Recording row.
 * onStartCommand checks the forwarded package against the CallAppDetector handlers and the
 * recording preference. It builds a file-name prefix, starts the RecordingSession and inserts a
 * row in state 0. onDestroy stops the session, resolves a contact id, fills in format, timing,
 * duration and size, sets state 1 and queues the file with SyncManager. A floating bubble, shown
 * only with overlay permission, toggles a thread that keeps forcing the speakerphone on.
 */
package com.peltemex.callrecorder.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.preference.PreferenceManager;

import app.calls.detection.CallAppDetector;
import app.contacts.Contact;
import app.contacts.ContactsDatabase;
import app.core.AnalyticsTracker;
import app.core.AppPreferences;
import app.core.NotificationHelper;
import cloudsync.SyncManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.StringIds;
import com.peltemex.callrecorder.service.NotificationService;
import com.txusballesteros.bubbles.BubbleLayout;
import com.txusballesteros.bubbles.BubblesManager;
import com.txusballesteros.bubbles.OnInitializedCallback;
import logging.Logger;
import model.Recording;

import java.io.File;
import java.util.Date;

public class AudioRecorderService extends Service {
    /**
     * Set at the end of onCreate and cleared in tearDown; null tells getInstance callers that no
     * service is running.
     */
    private static AudioRecorderService instance;
    private AudioManager audioManager;
    private RecordingSession session;
    private SharedPreferences preferences;
    private String phoneNumber = null;
    private boolean isPrivateNumber = false;
    private Boolean incoming = null;
    /**
     * Non-null only while a loop started by startSpeaker may be running; stopSpeaker interrupts it
     * and sets it back to null.
     */
    private Thread speakerThread;
    private boolean speakerOn = false;
    private BubblesManager bubbleManager;
    private Contact contact;
    /**
     * Row id from insertRecording; stays -1 when the session failed to start, and onDestroy
     * finalizes a row only when this is not -1.
     */
    private long recordingId = -1;
    private String displayName;
    /**
     * First handler from App.getHandlers whose hasPackage accepts the forwarded package name, or
     * null when none does.
     */
    CallAppDetector matchedFilter;

    /**
     * bubbleAttached turns true in the bubble manager's initialization callback; pendingBubble
     * remembers a show request made before then, which that callback fulfils.
     */
    boolean bubbleAttached = false;
    boolean pendingBubble = false;


    /**
     * Adds the bubble at once if the manager is ready, otherwise defers it to the callback in
     * initBubble. Below Android M, or without overlay permission, no bubble is added.
     */
    private void showBubbleWhenReady() {
        if (bubbleAttached) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(AudioRecorderService.this)) {
                    addBubble();
                }
            }
        } else {
            // the bubble is added once the bubble manager has been initialized
            pendingBubble = true;
        }
    }

    /**
     * The icon reflects speakerOn at creation, and each click flips the icon and starts or stops
     * the speaker loop. The bubble starts at the screen centre moved 60 px right, e.g. (600, 1200)
     * on a 1080 by 2400 display, and is added only when a bubble manager exists.
     */
    private void addBubble() {
        LayoutInflater layoutInflater = LayoutInflater.from(AudioRecorderService.this);
        BubbleLayout bubbleView = (BubbleLayout) layoutInflater.inflate(LayoutRes.bubble, null);

        AppCompatImageView cImgView = (AppCompatImageView) bubbleView.findViewById(IdRes.bubbleIcon);
        if (speakerOn) {
            cImgView.setImageResource(DrawableRes.speakerOn);
        } else {
            cImgView.setImageResource(DrawableRes.speakerOff);
        }
        bubbleView.setOnBubbleRemoveListener(new BubbleLayout.OnBubbleRemoveListener() {
            @Override
            public void onBubbleRemoved(BubbleLayout bubble) {
            }
        });
        bubbleView.setOnBubbleClickListener(new BubbleLayout.OnBubbleClickListener() {

            @Override
            public void onBubbleClick(BubbleLayout bubble) {
                AppCompatImageView cImgView = (AppCompatImageView) bubble.findViewById(IdRes.bubbleIcon);
                if (speakerOn) {
                    cImgView.setImageResource(DrawableRes.speakerOff);
                    stopSpeaker();
                } else {
                    cImgView.setImageResource(DrawableRes.speakerOn);
                    startSpeaker();
                }
            }
        });
        bubbleView.setShouldStickToWall(true);
        Point size = new Point();
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        w.getDefaultDisplay().getSize(size);
        int x = size.x / 2;
        int y = size.y / 2;
        if (bubbleManager != null) {
            x = x + 60;
            bubbleManager.addBubble(bubbleView, x, y);
        }
    }

    /**
     * Takes the duration from the file's metadata, which MediaMetadataRetriever gives in
     * milliseconds. When that reads exactly "0", or any step throws (a null value makes parseLong
     * throw), it falls back to session end time minus start time, e.g. 61000 - 1000 = 60000.
     */
    private long getDuration(Uri uri) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(uri.getPath());
            String metadataDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.d("EXCEPTIONTIMESTART", "TIME" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            long duration = Long.parseLong(metadataDuration);
            Log.d("EXCEPTIONTIME", metadataDuration + "duration =" + duration + "URI PATH=" + uri.getPath());
            if ("0".equals(metadataDuration)) {
                // fall back to the time measured by the session
                String sessionDuration = String.valueOf(session.getEndTime() - session.getStartTime());
                Log.d("EXCEPTIONTIME", sessionDuration);
                duration = Long.parseLong(sessionDuration);
            }
            return duration;

        } catch (Exception ex) {
            Log.d("EXCEPTIONTIME", ex.toString());
            ex.printStackTrace();
            String sessionDuration = String.valueOf(session.getEndTime() - session.getStartTime());
            Log.d("EXCEPTIONTIME", sessionDuration );
            long duration = Long.parseLong(sessionDuration);
            return duration;
        }
    }

    /**
     * Integer division truncates, so 1535 bytes counts as 1 KB; a null uri or path gives 0, and
     * File.length also gives 0 for a file that does not exist.
     */
    private long getFileSizeKb(Uri uri) {
        try {
            if (uri == null || uri.getPath() == null) {
                return 0;
            }
            File file = new File(uri.getPath());
            return file.length() / 1024;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }


    private boolean getBooleanExtraSafe(Intent intent, String name, boolean defValue) {
        boolean value = defValue;
        if (intent.hasExtra(name)) {
            value = intent.getBooleanExtra(name, defValue);
        }
        return value;
    }

    /**
     * Returns -1 for an absent extra, unlike the controller's default of 0; for ARG_SOURCE this
     * means a missing source counts as non-zero in onStartCommand and then needs a matching
     * handler.
     */
    private int getIntExtraSafe(Intent intent, String name) {
        int value = -1;
        if (intent.hasExtra(name)) {
            value = intent.getIntExtra(name, -1);
        }
        return value;
    }

    public static AudioRecorderService getInstance() {
        return instance;
    }

    /**
     * Replaces forward and back slashes with underscores so the name adds no path separators to
     * the file name, e.g. "a/b\c" becomes "a_b_c".
     */
    private static String toFileNamePart(String name) {
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    private String getStringExtraSafe(Intent intent, String name) {
        String value = null;
        if (intent.hasExtra(name)) {
            value = intent.getStringExtra(name);
        }
        return value;
    }

    private void initBubble() {
        bubbleManager = new BubblesManager.Builder(this)
                .setTrashLayout(LayoutRes.bubbleTrash)
                .setInitializationCallback(new OnInitializedCallback() {
                    @Override
                    public void onInitialized() {
                        bubbleAttached = true;
                        if (pendingBubble) {
                            pendingBubble = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (Settings.canDrawOverlays(AudioRecorderService.this)) {
                                    addBubble();
                                }
                            }
                        }
                    }
                })
                .build();
        bubbleManager.initialize();
    }

    /**
     * Runs on every exit of onDestroy: clears the static instance, removes the foreground
     * notification and recycles the bubble manager when one was built.
     */
    private void tearDown() {
        clearInstance();
        stopForeground(true);
        if (bubbleManager != null) {
            bubbleManager.recycle();
        }
    }

    private void clearInstance() {
        instance = null;
    }

    /**
     * ID 545 is shared with AbstractAudioRecorder.showErrorNotification; from Android Q the media
     * projection foreground type is declared with it.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(545, NotificationHelper.buildNotification(this, 1, 0), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(545, NotificationHelper.buildNotification(this, 1, 0));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void log(String message) {
        Logger.tag("C#R_RecorderService").debug(message);
    }

    /**
     * The thread is interrupted before the audio mode is reset. Otherwise the loop in
     * startSpeaker, which runs every 500 ms, would switch the speakerphone back on. Mode is only
     * reset when the speakerphone is currently on. The thread is waited for, so that the loop can't
     * do so between its check and its sleep either.
     */
    void stopSpeaker() {
        if (speakerThread != null) {
            speakerThread.interrupt();
            try {
                speakerThread.join();
            } catch (InterruptedException ignored) {
            }
            log("Speaker has been turned off");
        }
        speakerThread = null;
        if (audioManager != null && audioManager.isSpeakerphoneOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        speakerOn = false;
    }

    /**
     * One session per service instance. The noise suppression parameter is best effort, and
     * failures are only logged. instance is published last, after the fields it exposes are set.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        session = new RecordingSession();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            try {
                audioManager.setParameters("noise_suppression=on");
            } catch (Exception ex) {
                Logger.tag("C#R_RecorderService").error(ex);
            }
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        instance = this;
    }

    /**
     * stopSpeaker runs first so the audio mode is reset even on early exits. A session that never
     * started or was already stopped only leads to tearDown; otherwise the row is finalized.
     */
    @Override
    public void onDestroy() {
        log("RecorderService is stopping now...");
        stopSpeaker();
        if (!session.isStarted() || session.isStopped()) {
            super.onDestroy();
            tearDown();
            return;
        }
        session.stop();
        ContactsDatabase db = new ContactsDatabase(getApplicationContext());
        SQLiteDatabase database = db.getWritableDatabase();
        long contactId = -1;
        // Private numbers share one contact row flagged private_number=1: the first match is
        // reused, and one is created when none exists. If saving fails, the service tears down
        // without finalizing and the row stays in state 0.
        if (isPrivateNumber) {
            Cursor cursor = database.query("contacts",
                    new String[]{"_id"},
                    "private_number=1",
                    null, null, null, null);
            if (cursor.getCount() == 0) {
                Contact contact = new Contact();
                contact.setPrivateNumber(true);
                try {
                    contact.save();
                } catch (SQLException ex) {
                    log("SQL exception: " + ex.getMessage());
                    cursor.close();
                    db.close();
                    super.onDestroy();
                    tearDown();
                    return;
                }
                contactId = contact.getRowId();
            } else {
                cursor.moveToFirst();
                contactId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        } else if (contact != null) {
            contactId = contact.getRowId();
        }
        db.close();
        Log.d("CURRENTRECORDINGID", "currentRecordingid" + recordingId);
        if (recordingId != -1) {
            // Only a row still in state 0 is updated; its contact id is replaced only when it is
            // -1, so an id stored at insert time is kept.
            Recording recording = App.getRecordingDao().getRecordingByIdAndState(recordingId, 0);
            if (recording != null) {
                // The session's file path is parsed as a Uri, and getDuration and getFileSizeKb
                // read the file at its path component.
                Uri uri = Uri.parse(session.getFilePath());
                if (recording.getContactId() == -1) {
                    recording.setContactId(contactId);

                }
                recording.setState(1);
                recording.setAudioFormat(session.getFormat());
                recording.setSampleRate(session.getSampleRate());
                recording.setChannelCount(session.getChannelCount());
                recording.setUri(uri.toString());
                recording.setRecordingStartTime(session.getStartTime());
                recording.setRecordingEndTime(session.getEndTime());
                recording.setAbsolutePath(session.getFilePath());
                recording.setDuration(getDuration(uri));
                recording.setAudioSizeInKb(getFileSizeKb(uri));
                AnalyticsTracker.getInstance().logRecordCompleted();
                App.getRecordingDao().updateRecording(recording);

                SyncManager.getInstance(this).enqueueFile(recordingId, new File(session.getFilePath()));
            }
            super.onDestroy();
            tearDown();
        } else {
            super.onDestroy();
            tearDown();
        }
    }

    /**
     * Every start command resets bubbleAttached and, with overlay permission, builds a new bubble
     * manager. startForegroundNotification runs before any early return because a service started
     * with startForegroundService must call startForeground promptly.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        bubbleAttached = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(AudioRecorderService.this)) {
                initBubble();
            }
        }
        startForegroundNotification();
        String sourceName = null;
        phoneNumber = getStringExtraSafe(intent, "ARG_NUM_PHONE");
        incoming = getBooleanExtraSafe(intent, "ARG_INCOMING", false);
        int source = getIntExtraSafe(intent, "ARG_SOURCE");
        sourceName = getStringExtraSafe(intent, "ARG_NAME");
        String packageName = getStringExtraSafe(intent, "ARG_PACKAGE_NAME");

        for (CallAppDetector filter : App.getHandlers()) {
            if (filter.hasPackage(packageName)) {
                matchedFilter = filter;
                break;
            }
        }

        // A non-zero source needs a matching handler, while source 0 goes on without one.
        if (matchedFilter == null && source != 0) {
            stopRecorder();
            return START_NOT_STICKY;
        }

        final Date date = new Date(System.currentTimeMillis());
        // Checked after the foreground notification is up, so stopping here still meets the
        // foreground start requirement.
        if (!AppPreferences.isOppoRecordingEnabled()) {
            stopRecorder();
            return START_NOT_STICKY;
        }
        // A phone number wins. With neither number nor name, displayName gets the localized
        // unknown-contact string while sourceName becomes "UnKnown" for the file name and user
        // name.
        if (!TextUtils.isEmpty(phoneNumber)) {
            displayName = sourceName = phoneNumber;
        } else if (TextUtils.isEmpty(sourceName)) {
            displayName = sourceName = getResources().getString(StringIds.unknownContact);
            sourceName = "UnKnown";
        } else {
            displayName = sourceName;
        }
        String filenamePrefix;

        // For example, source 3, name "a/b" and time 12345 give "3_a_b_12345" when the matched
        // handler is disabled; otherwise the prefix is "3_12345" with no name part. Source 0
        // always takes the second form.
        if (source != 0 && (matchedFilter == null || !matchedFilter.isEnabled())) {
            filenamePrefix = source + "_" + toFileNamePart(sourceName) + "_" + date.getTime();
        } else {
            filenamePrefix = source + "_" + System.currentTimeMillis();
            displayName = filenamePrefix;
        }
        if (source == 0 || matchedFilter != null) {
            displayName = sourceName;
        }

        try {
            log("Recorder started in onStartCommand()");
            // If session.start throws RecorderException, no row is inserted, recordingId stays -1,
            // and the catch stops the service.
            session.start(filenamePrefix);
            Recording recording = new Recording(filenamePrefix);
            Log.d("RECEIVEDPHONE", "fff" + phoneNumber);
            recording.setPhoneNumber(phoneNumber);
            recording.setApplicationPackage(packageName);
            recording.setDate(date);
            recording.setFavorite(false);
            recording.setState(0);
            recording.setSynced(false);
            // Direction comes from NotificationService.ringing, not from the ARG_INCOMING extra
            // read above.
            recording.setIncoming(NotificationService.ringing);
            recording.setRecordingSource(source);
            recording.setUserName(sourceName);
            if (!TextUtils.isEmpty(phoneNumber)) {
                recording.setCallIdentifier(phoneNumber);
            } else {
                // Without a number the identifier joins source and displayName, e.g. source 2 and
                // "Unknown" give "2__Unknown".
                recording.setCallIdentifier(source + "__" + displayName);
            }
            recording.setContactId((contact != null) ? contact.getRowId() : -1L);
            recordingId = App.getRecordingDao().insertRecording(recording);

            showBubbleWhenReady();


            // The speakerphone is forced on at start only when the USE_SPEAKER_PHONE preference is
            // set; it defaults to off.
            boolean speakerPhone = preferences.getBoolean("USE_SPEAKER_PHONE", false);
            if (speakerPhone) {
                startSpeaker();
            }
        } catch (RecorderException ex) {
            log("onStartCommand: unable to start recorder: " + ex.getMessage() + " Stoping the service...");
            FirebaseCrashlytics.getInstance().recordException(ex);
            stopRecorder();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so an
        // interrupted recording is not resumed.
        return START_NOT_STICKY;
    }

    /**
     * Each call starts a new thread that every 500 ms sets MODE_IN_CALL and turns the speakerphone
     * on if it is off. An interrupt during sleep ends the loop through InterruptedException. One
     * between iterations ends it through interrupted(), which also clears the flag.
     */
    void startSpeaker() {
        speakerThread = new Thread() {
            @Override
            public void run() {
                log("Speaker has been turned on");
                try {
                    // keep forcing the speakerphone on until the thread is interrupted
                    while (!interrupted()) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                        if (!audioManager.isSpeakerphoneOn()) audioManager.setSpeakerphoneOn(true);
                        sleep(500);
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        };
        speakerThread.start();
        speakerOn = true;
    }

    /**
     * Drops foreground state on Android O and later, then calls stopSelf, which leads to onDestroy
     * and its finalizing or teardown.
     */
    public void stopRecorder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            stopForeground(true);
        stopSelf();
    }

}
