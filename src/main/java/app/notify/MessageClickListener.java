/*
 * Button callback for message dialogs: it dismisses the dialog, then hands the runnable's link to
 * NotificationHelper.openLink, which swallows any failure to open it.
 */
package app.notify;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MessageClickListener implements MaterialDialog.SingleButtonCallback {
	final DialogRunnable runnable;
	MessageClickListener(DialogRunnable runnable) {
		this.runnable = runnable;
	}

	public void onClick(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
		NotificationHelper.openLink(this.runnable.activity, this.runnable.link);
	}
}
