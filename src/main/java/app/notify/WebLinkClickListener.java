/*
 * Button callback for weblink dialogs: it dismisses the dialog and opens the runnable's link
 * through NotificationHelper.openLink, where any exception is only printed.
 */
package app.notify;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class WebLinkClickListener implements MaterialDialog.SingleButtonCallback {
	final DialogRunnable runnable;
	WebLinkClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		NotificationHelper.openLink(this.runnable.activity, this.runnable.link);
	}
}
