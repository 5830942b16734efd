package telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Follows a phone call through the PHONE_STATE broadcasts: ringing then off-hook is an answered
 * incoming call, off-hook without ringing an outgoing one, and idle ends either. A call that rings
 * and goes idle unanswered neither starts nor ends. The number of an outgoing call comes from
 * NEW_OUTGOING_CALL.
 */
public abstract class CallStateReceiver extends BroadcastReceiver {

    // One call at a time, whichever receiver instance sees the next broadcast.
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber;

    protected abstract void onCallStarted(Context context, String number, Date start, boolean isIncoming);

    protected abstract void onCallEnded(Context context, String number, Date start, Date end, boolean isIncoming);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String stateName = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateName)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateName)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateName)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else {
            return;
        }
        onCallStateChanged(context, state, number);
    }

    private void onCallStateChanged(Context context, int state, String number) {
        if (state == lastState) {
            return;
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            isIncoming = true;
            callStartTime = new Date();
            savedNumber = number;
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                isIncoming = false;
                if (number != null) {
                    savedNumber = number;
                }
            }
            callStartTime = new Date();
            onCallStarted(context, savedNumber, callStartTime, isIncoming);
        } else if (lastState != TelephonyManager.CALL_STATE_RINGING) {
            onCallEnded(context, savedNumber, callStartTime, new Date(), isIncoming);
        }
        lastState = state;
    }
}
