/*
 * Button callback for rateapp dialogs: it dismisses the dialog and opens the market page for the
 * runnable's packageName, exactly as the googleplay callback does.
 */
package app.notify;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RateAppClickListener implements MaterialDialog.SingleButtonCallback {
	final DialogRunnable runnable;
	RateAppClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		NotificationHelper.openMarketPage(this.runnable.activity, this.runnable.packageName);
	}
}
