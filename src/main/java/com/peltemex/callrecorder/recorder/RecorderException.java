package com.peltemex.callrecorder.recorder;

/**
 * A recording that could not be started.
 */
public class RecorderException extends Exception {

    public RecorderException(String message) {
        super(message);
    }
}
