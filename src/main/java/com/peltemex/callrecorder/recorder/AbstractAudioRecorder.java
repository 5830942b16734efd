/*
 * Opens an AudioRecord that captures 16-bit PCM at 44100 Hz, mono or stereo, from a source picked
 * by a stored preference index, and starts it inside the constructor, so a subclass receives a
 * recorder that is already running. The source the recorder reports is stored in the shared
 * RecordingSession. Subclasses supply log. A static helper reposts notification 545 while the
 * recorder service instance exists.
 */
package com.peltemex.callrecorder.recorder;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.StringIds;

import app.core.AppPreferences;
import app.core.NotificationHelper;

abstract class AbstractAudioRecorder {

    private static int[] SAMPLE_RATES = {8000, 11025, 22050, 44100};
    protected final RecordingSession session;
    final AudioRecord audioRecord;
    /**
     * Minimum buffer size in bytes that AudioRecord reports for this rate, channel layout and
     * encoding; createAudioRecord asks for ten times this.
     */
    final int bufferSize;
    /**
     * 1 only for the exact string "mono"; any other value, "stereo" included, gives 2.
     */
    final int channelCount;

    /**
     * Fields are assigned in dependency order: channelCount feeds bufferSize, and both feed
     * createAudioRecord. A null outputChannel throws NullPointerException at equals, and a failed
     * initialization ends as RecorderException before startRecording runs.
     */
    AbstractAudioRecorder(String outputChannel, RecordingSession session) throws RecorderException {
        this.channelCount = outputChannel.equals("mono") ? 1 : 2;
        this.session = session;
        // If getMinBufferSize returns a negative error code, the tenfold size handed to the
        // AudioRecord constructor is negative too; the constructor rejects it and the catch turns
        // that into a RecorderException.
        bufferSize = AudioRecord.getMinBufferSize(44100, (channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO), AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = createAudioRecord();
        audioRecord.startRecording();
    }

    private AudioRecord createAudioRecord() throws RecorderException {
        int audioSource = getAudioSourceId();
        log("Selectd audio source : " + getAudioSourceName());
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioSource, 44100, (channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO), AudioFormat.ENCODING_PCM_16BIT, bufferSize * 10);
        } catch (Exception ex) {
            throw new RecorderException(ex.getMessage());
        }
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            log("createAudioRecord(): Audio source chosen: " + audioSource);
            session.setAudioSource(audioRecord.getAudioSource());
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            log("Unable to initialize AudioRecord");
            // Released before throwing because the caller never receives this object and could not
            // free the native recorder later.
            audioRecord.release();
            throw new RecorderException("Unable to initialize AudioRecord");
        }
        return audioRecord;
    }

    /**
     * Uses ID 545, the same ID the service passes to startForeground, so this replaces the
     * service's recording notification. Nothing is posted when no service instance exists or
     * NotificationManager is unavailable.
     */
    static void showErrorNotification() {
        AudioRecorderService service = AudioRecorderService.getInstance();
        if (service != null) {
            Context context = App.getContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(545, NotificationHelper.buildNotification(App.getContext(), 4, StringIds.recordingNotification));
            }
        }
    }

    abstract void log(String message);

    void release() {
        audioRecord.stop();
        audioRecord.release();
    }

    /**
     * Maps preference indexes 0 to 9 to MediaRecorder.AudioSource constants, e.g. 4 gives
     * VOICE_CALL; any other index, negatives included, falls back to VOICE_RECOGNITION, the same
     * as index 6.
     */
    public int getAudioSourceId() {
        int audioSourceIndex = AppPreferences.getRecordingAudioSource();
        if (audioSourceIndex == 0) {
            return MediaRecorder.AudioSource.DEFAULT;
        } else if (audioSourceIndex == 1) {
            return MediaRecorder.AudioSource.MIC;
        } else if (audioSourceIndex == 2) {
            return MediaRecorder.AudioSource.VOICE_UPLINK;
        } else if (audioSourceIndex == 3) {
            return MediaRecorder.AudioSource.VOICE_DOWNLINK;
        } else if (audioSourceIndex == 4) {
            return MediaRecorder.AudioSource.VOICE_CALL;
        } else if (audioSourceIndex == 5) {
            return MediaRecorder.AudioSource.CAMCORDER;
        } else if (audioSourceIndex == 6) {
            return MediaRecorder.AudioSource.VOICE_RECOGNITION;
        } else if (audioSourceIndex == 7) {
            return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else if (audioSourceIndex == 8) {
            return MediaRecorder.AudioSource.UNPROCESSED;
        } else if (audioSourceIndex == 9) {
            return MediaRecorder.AudioSource.VOICE_PERFORMANCE;
        } else {
            return MediaRecorder.AudioSource.VOICE_RECOGNITION;
        }
    }

    /**
     * Mirrors getAudioSourceId index by index for log output, so both must be edited together for
     * the logged name to match the source used.
     */
    public String getAudioSourceName() {
        int audioSourceIndex = AppPreferences.getRecordingAudioSource();
        if (audioSourceIndex == 0) {
            return "MediaRecorder.AudioSource.DEFAULT";
        } else if (audioSourceIndex == 1) {
            return "MediaRecorder.AudioSource.MIC";
        } else if (audioSourceIndex == 2) {
            return "MediaRecorder.AudioSource.VOICE_UPLINK";
        } else if (audioSourceIndex == 3) {
            return "MediaRecorder.AudioSource.VOICE_DOWNLINK";
        } else if (audioSourceIndex == 4) {
            return "MediaRecorder.AudioSource.VOICE_CALL";
        } else if (audioSourceIndex == 5) {
            return "MediaRecorder.AudioSource.CAMCORDER";
        } else if (audioSourceIndex == 6) {
            return "MediaRecorder.AudioSource.VOICE_RECOGNITION";
        } else if (audioSourceIndex == 7) {
            return "MediaRecorder.AudioSource.VOICE_COMMUNICATION";
        } else if (audioSourceIndex == 8) {
            return "MediaRecorder.AudioSource.UNPROCESSED";
        } else if (audioSourceIndex == 9) {
            return "MediaRecorder.AudioSource.VOICE_PERFORMANCE";
        } else {
            return "MediaRecorder.AudioSource.VOICE_RECOGNITION";
        }
    }
}
