package app.core;

import android.app.Activity;

import com.peltemex.callrecorder.App;

/**
 * Helpers for the lock screen and the settings around recording.
 */
public abstract class LockScreenHelper {

    /** The recorder's audio sources by their setting index; see AbstractAudioRecorder. */
    private static final String[] AUDIO_SOURCE_NAMES = {
            "MediaRecorder.AudioSource.DEFAULT",
            "MediaRecorder.AudioSource.MIC",
            "MediaRecorder.AudioSource.VOICE_UPLINK",
            "MediaRecorder.AudioSource.VOICE_DOWNLINK",
            "MediaRecorder.AudioSource.VOICE_CALL",
            "MediaRecorder.AudioSource.CAMCORDER",
            "MediaRecorder.AudioSource.VOICE_RECOGNITION",
            "MediaRecorder.AudioSource.VOICE_COMMUNICATION",
            "MediaRecorder.AudioSource.UNPROCESSED",
            "MediaRecorder.AudioSource.VOICE_PERFORMANCE",
    };

    /** The name of the audio source at this setting index; other indexes fall back to index 6. */
    public static String getAudioSourceName(int source) {
        return AUDIO_SOURCE_NAMES[source >= 0 && source < AUDIO_SOURCE_NAMES.length ? source : 6];
    }

    /**
     * After the right PIN: the app counts as in the foreground again, so the activity's onResume,
     * which runs next, does not ask for the PIN again.
     */
    public static void unlockAfterPin(Activity activity) {
        App.inBackground = false;
    }
}
