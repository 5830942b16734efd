package app.notify;

import w1.f_2;

/**
 * Dismisses, then opens the message's link with ACTION_VIEW.
 */
class WebLinkClickListener implements f_2.g_2 {
	final DialogRunnable runnable;
	WebLinkClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void a(f_2 dialog, w1.b_2 which) {
		dialog.dismiss();
		NotificationHelper.openLink(this.runnable.activity, this.runnable.link);
	}
}
