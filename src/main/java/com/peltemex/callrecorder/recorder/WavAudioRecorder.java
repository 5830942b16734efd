/*
 * Streams 16-bit PCM from the superclass's AudioRecord into a RandomAccessFile on a dedicated
 * thread. The constructor writes a blank 44-byte header and starts the thread; stop clears the
 * running flag, joins the thread, releases the recorder, and then overwrites the header with the
 * final sizes. The running flag is the only state shared between the caller's thread and the
 * writer, hence volatile.
 */
package com.peltemex.callrecorder.recorder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import logging.Logger;

/**
 * Reads the AudioRecord on a thread of its own and writes the samples to the session's file as a
 * WAV file: 16-bit PCM at 44100 Hz with the recorder's channel count. The header's sizes are
 * filled in when the recording stops.
 */
class WavAudioRecorder extends AbstractAudioRecorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;

    private final RandomAccessFile file;
    private final Thread thread;
    private volatile boolean running = true;

    WavAudioRecorder(String outputChannel, RecordingSession session) throws RecorderException {
        super(outputChannel, session);
        try {
            file = new RandomAccessFile(session.getFilePath(), "rw");
            file.setLength(0);
            // setLength(0) first discards any older file of the same name, then the 44 header
            // bytes are reserved so samples begin at offset 44.
            file.write(new byte[HEADER_SIZE]);
        } catch (IOException ex) {
            // If the file cannot be opened, the recorder resources are released before throwing,
            // since no stop call will follow.
            release();
            throw new RecorderException(ex.getMessage());
        }
        thread = new Thread(this::writeSamples, "WavAudioRecorder");
        thread.start();
    }

    private void writeSamples() {
        byte[] buffer = new byte[bufferSize];
        try {
            while (running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    file.write(buffer, 0, read);
                }
            }
        } catch (IOException ex) {
            log("Unable to write the recording: " + ex.getMessage());
            showErrorNotification();
        }
    }

    /** Stops reading, releases the AudioRecord and completes the WAV header. */
    void stop() {
        running = false;
        try {
            thread.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        release();
        try {
            // One second of mono audio is 88200 bytes, so the file is 88244 bytes long and
            // dataSize is 88200.
            long dataSize = file.length() - HEADER_SIZE;
            file.seek(0);
            file.write(header(dataSize));
            file.close();
        } catch (IOException ex) {
            log("Unable to complete the recording: " + ex.getMessage());
            showErrorNotification();
        }
    }

    int getSampleRate() {
        return SAMPLE_RATE;
    }

    private byte[] header(long dataSize) {
        int byteRate = SAMPLE_RATE * channelCount * 2;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 88200 + 44 - 8 = 88236. Stereo
        // doubles byteRate to 176400 and block align to 4.
        header.put("RIFF".getBytes()).putInt((int) (dataSize + HEADER_SIZE - 8)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channelCount);
        header.putInt(SAMPLE_RATE).putInt(byteRate).putShort((short) (channelCount * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataSize);
        return header.array();
    }

    @Override
    void log(String message) {
        Logger.tag("C#R_WavRecorder").debug(message);
    }
}
