package app.notify;

import w1.f_2;

/**
 * Dismisses, then opens the store page for the message's packageName.
 */
class GooglePlayClickListener implements f_2.g_2 {
	final DialogRunnable runnable;
	GooglePlayClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void a(f_2 dialog, w1.b_2 which) {
		dialog.dismiss();
		NotificationHelper.openMarketPage(this.runnable.activity, this.runnable.packageName);
	}
}
