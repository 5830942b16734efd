package com.peltemex.callrecorder.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Phone calls as Android reports them to the app, through the PHONE_STATE and NEW_OUTGOING_CALL
 * broadcasts, with a microphone that gives the samples once a call; the app's own receivers and
 * recorder service do the rest.
 */
public class PhoneCalls {

    public final byte[] samples = new byte[8000];
    public volatile int delivered;
    private final Application app = RuntimeEnvironment.getApplication();

    public PhoneCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) i;
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public synchronized int readInByteArray(byte[] buffer, int offset, int size, boolean isBlocking) {
                int n = Math.min(size, samples.length - delivered);
                System.arraycopy(samples, delivered, buffer, offset, n);
                delivered += n;
                return n;
            }
        });
    }

    /** A whole call with the number, recorded: it rings or is dialled, is answered, speaks the samples and ends. */
    public void record(String number, boolean incoming) throws InterruptedException {
        delivered = 0;
        ServiceController<AudioRecorderService> service = answer(number, incoming);
        while (delivered < samples.length) {
            Thread.sleep(10);
        }
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        service.destroy();
    }

    /** Rings (or dials), answers, and runs the recorder service that the start broadcast asked for. */
    public ServiceController<AudioRecorderService> answer(String number, boolean incoming) {
        if (incoming) {
            state(TelephonyManager.EXTRA_STATE_RINGING, number);
        } else {
            app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        }
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<AudioRecorderService> service = Robolectric.buildService(AudioRecorderService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    public void state(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
