package app.notify;

import w1.f_2;

/**
 * The button of a "message" dialog also opens link, just like WebLinkClickListener.
 */
class MessageClickListener implements f_2.g_2 {
	final DialogRunnable runnable;
	MessageClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void a(f_2 dialog, w1.b_2 which) {
		dialog.dismiss();
		NotificationHelper.openLink(this.runnable.activity, this.runnable.link);
	}
}
