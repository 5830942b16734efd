/*
 * Turns start and stop broadcasts into starting and stopping the recorder service. A start
 * broadcast copies the phone number, direction, source, name and package extras onto an explicit
 * intent and starts the service in the foreground. The static recording flag then makes further
 * start broadcasts no-ops until a stop broadcast stops the service and clears the flag. Both
 * static fields last only as long as the process.
 */
package com.peltemex.callrecorder.recorder;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import logging.Logger;

public class AudioRecordController extends BroadcastReceiver {
	/**
	 * Component of the last start intent, reused to target stopService; cleared after every stop
	 * broadcast whether or not a recording was active.
	 */
	private static ComponentName serviceComponent;
	private static boolean recording = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		AudioRecorderService service = AudioRecorderService.getInstance();

		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
            Logger.tag("C#R_AudioRecCTLR").debug("Empty action received!!");
		} else {
			if (action.equals("com.peltemex.callrecorder.oppo.START_RECORDING")) {
				if (recording) {
					return;
				}
                Logger.tag("C#R_AudioRecCTLR").info("Action >> *** Start recording ***");

				Intent i = new Intent(context, AudioRecorderService.class);
				serviceComponent = i.getComponent();
				String number = intent.getStringExtra("ARG_NUM_PHONE");
				boolean incoming = intent.getBooleanExtra("ARG_INCOMING", false);
				// Defaults to 0 when absent; the service lets source 0 through without a matching
				// call app handler.
				int source = intent.getIntExtra("ARG_SOURCE", 0);
				String source_name = intent.getStringExtra("ARG_NAME");
				String packageName = intent.getStringExtra("ARG_PACKAGE_NAME");

				i.putExtra("ARG_NUM_PHONE", number);
				i.putExtra("ARG_INCOMING", incoming);
				i.putExtra("ARG_SOURCE", source);
				i.putExtra("ARG_NAME", source_name);
				i.putExtra("ARG_PACKAGE_NAME", packageName);


				Logger.tag("C#R_AudioRecCTLR").verbose("Ph : " + number + ", Incoming : " + incoming + ", Source : " + source + ", Name : " + source_name + ", Package : " + packageName);

				// start the recorder as a foreground service
				ContextCompat.startForegroundService(context, i);
				// Set only after startForegroundService returns, so if that call throws the flag
				// stays false and a later start broadcast can try again.
				recording = true;
			} else if (action.equals("com.peltemex.callrecorder.oppo.STOP_RECORDING")) {
				if (recording) {
                    Logger.tag("C#R_AudioRecCTLR").info("Stop recording > stop service :D");

					Intent i = new Intent(context, AudioRecorderService.class);
					i.setComponent(serviceComponent);
					context.stopService(i);
					recording = false;
				} else {
                    Logger.tag("C#R_AudioRecCTLR").debug("Stop recording > recording not started !!!");
				}
				serviceComponent = null;
			}
		}
	}
}
