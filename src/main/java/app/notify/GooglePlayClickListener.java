/*
 * Button callback for googleplay dialogs: it dismisses the dialog, then opens the store page for
 * the runnable's packageName through NotificationHelper.openMarketPage.
 */
package app.notify;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class GooglePlayClickListener implements MaterialDialog.SingleButtonCallback {
	final DialogRunnable runnable;
	GooglePlayClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		NotificationHelper.openMarketPage(this.runnable.activity, this.runnable.packageName);
	}
}
