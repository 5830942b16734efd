/*
 * Holds one recording's file path, its start and stop times, and its WavAudioRecorder. start must
 * run and succeed before stop or the sample-rate and channel getters, because those use the
 * recorder that start creates.
 */
package com.peltemex.callrecorder.recorder;

import java.io.File;

import app.core.AppPreferences;

/**
 * One call's recording: the WAV file under the app's files that a {@link WavAudioRecorder} fills,
 * and when it started and stopped.
 */
public class RecordingSession {

    private WavAudioRecorder recorder;
    private String filePath;
    private int audioSource;
    private long startTime;
    private long endTime;
    private boolean started;
    private boolean stopped;

    /** Creates recordings/&lt;prefix&gt;.wav under the app's files and starts capturing into it. */
    public void start(String prefix) throws RecorderException {
        File directory = new File(AppPreferences.filesDirUri.getPath(), "recordings");
        // An existing directory is reused; otherwise mkdirs must succeed, or start throws before
        // any timing or state is set.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new RecorderException("Unable to create " + directory);
        }
        // filePath is set before the recorder is built because the WavAudioRecorder constructor
        // opens session.getFilePath().
        filePath = new File(directory, prefix + ".wav").getAbsolutePath();
        recorder = new WavAudioRecorder("mono", this);
        startTime = System.currentTimeMillis();
        started = true;
    }

    /**
     * stop blocks until the recorder's writer thread ends and the WAV header is written, and only
     * then records the end time.
     */
    public void stop() {
        recorder.stop();
        endTime = System.currentTimeMillis();
        stopped = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return stopped;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFormat() {
        return "wav";
    }

    public int getSampleRate() {
        return recorder.getSampleRate();
    }

    public int getChannelCount() {
        return recorder.channelCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }
}
