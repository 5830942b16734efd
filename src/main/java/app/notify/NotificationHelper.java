/*
 * Turns push data into a dialog; the data comes from either a Firebase RemoteMessage or a launch
 * intent's extras bundle. Both entry points map keys to strings and call showBannerDialog, which
 * may load a banner bitmap with Glide before passing everything to DialogRunnable on the UI
 * thread. The "firebasemessage" extra acts as a marker: showFromBundle requires it, the
 * failed-banner path checks it, and showAndConsumeExtra removes it.
 */
package app.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Helper class to handle push
 */
public abstract class NotificationHelper {

	public static void showDialogOnUiThread(
		final Activity activity, final Bitmap bitmap, final String title,
        final String body, final String packageName, final String link,
        final String button, final String type
    ) {
		// runOnUiThread runs the runnable at once when already on the UI thread and otherwise
		// posts it, so Glide callbacks may call this from any thread.
		activity.runOnUiThread(new DialogRunnable(type, button, activity, packageName, bitmap, link, title, body));
	}

	public static int getAppIconResId(Context c) {
		Resources r = c.getResources();
		// getIdentifier returns 0 when nothing matches, so a mipmap icon wins, then a drawable of
		// the same name, then the system default app icon.
		int launcher = r.getIdentifier("ic_launcher", "mipmap", c.getPackageName()),
				icondrawable = r.getIdentifier("ic_launcher", "drawable", c.getPackageName());
		return (launcher > 0) ? (launcher) : ((icondrawable > 0) ? (icondrawable) : (android.R.drawable.sym_def_app_icon));
	}

	// show the popup
	public static void showBannerDialog(
		final Activity activity, String bannerUrl, final String title,
        final String body, final String packageName, final String link,
        final String button, final String type
    ) {
		// A null, empty or whitespace-only URL, e.g. "  ", skips Glide and shows the dialog at
		// once without a banner.
		if (!TextUtils.isEmpty(bannerUrl) && (bannerUrl.trim().length() > 0)) {
			Glide
				.with(activity)
				.asBitmap()
				.load(bannerUrl)
				.listener(new RequestListener<Bitmap>() {
					public boolean onResourceReady(Bitmap resource, Object model,
							Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
						// Returning false from either listener method lets Glide go on to notify
						// the target as usual.
						return false;
					}

					public boolean onLoadFailed(GlideException exception, Object model,
							Target<Bitmap> target,
							boolean isFirstResource) {
						// without the banner, the dialog is still shown for a launch from a push
						Bundle bundleExtra = activity.getIntent().getExtras();
						if ((bundleExtra != null)
								&& bundleExtra.containsKey("firebasemessage")) {
							NotificationHelper.showDialogOnUiThread(activity,
									null, title, body, packageName, link,
									button, type);
						}
						return false;
					}
				}).into(new CustomTarget<Bitmap>() {
					public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
						NotificationHelper.showDialogOnUiThread(activity, bitmap,
								title, body, packageName, link, button, type);
					}

					public void onLoadCleared(Drawable placeholder) {
					}
				});
		} else
			showDialogOnUiThread(activity, null, title, body, packageName, link,
					button, type);
	}

	static void openMarketPage(Activity act, String pkgName) {
		final Uri marketUri = Uri.parse("market://details?id=" + pkgName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // These flags keep the store activity out of the history stack and open it as a separate
        // task.
        marketIntent.addFlags((Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        );
		try {
			act.startActivity(marketIntent);
		} catch (ActivityNotFoundException anfe) {
			// With no app for market: URIs, the same page is opened over http with no flags; a
			// failure here is not caught.
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ pkgName)));
		}
	}

	static void openLink(Activity act, String link) {
		// Any exception, such as from a null link or from no activity for the URI, is printed and
		// swallowed.
		try {
			Uri intentUri = Uri.parse(link);
			Intent i = new Intent(Intent.ACTION_VIEW, intentUri);
			act.startActivity(i);
		} catch (Exception anfe) {
			anfe.printStackTrace();
		}
	}

	public static void showRemoteMessage(final Activity activity, RemoteMessage message) {
		RemoteMessage.Notification notification = message.getNotification();
		// The notification title and body are only defaults; the data keys title and
		// firebasemessage override them, and other absent data keys become "".
		String systemTitle = "", systemBody = "";

		if (notification != null) {
			systemTitle = notification.getTitle();
			systemBody = notification.getBody();
		}

		Map<String, String> msgData = message.getData();

		String bannerUrl = msgData.containsKey("bannerUrl") ? msgData.get("bannerUrl") : "";
		String title = msgData.containsKey("title") ? msgData.get("title") : systemTitle;
		String body = msgData.containsKey("firebasemessage") ? msgData.get("firebasemessage") : systemBody;
		String packageName = msgData.containsKey("packageName") ? msgData.get("packageName") : "";
		String link = msgData.containsKey("link") ? msgData.get("link") : "";
		// The label is always empty here, so DialogRunnable uses its per-type default.
		String buttonLabel = "";
		String type = msgData.containsKey("type") ? msgData.get("type") : "";

		showBannerDialog(activity, bannerUrl, title, body, packageName, link, buttonLabel, type);
	}

	public static void showFromBundle(final Activity activity, Bundle msgData) {
		// Does nothing unless the bundle carries firebasemessage. Unlike showRemoteMessage, it
		// also reads button, and each absent key becomes "".
		if ((msgData != null)
				&& msgData.containsKey("firebasemessage")) {
            String
					bannerUrl = msgData.containsKey("bannerUrl") ? msgData.getString("bannerUrl") : "",
					title = msgData.containsKey("title") ? msgData.getString("title") : "",
					body = msgData.containsKey("firebasemessage") ? msgData.getString("firebasemessage") : "",
					packageName = msgData.containsKey("packageName") ? msgData.getString("packageName") : "",
					link = msgData.containsKey("link") ? msgData.getString("link") : "",
					buttonLabel = msgData.containsKey("button") ? msgData.getString("button") : "",
					type = msgData.containsKey("type") ? msgData.getString("type") : "";

            showBannerDialog(activity, bannerUrl, title, body, packageName,
					link, buttonLabel, type);
		}
	}

	/*
	 * shows the dialog and consumes the push extra of the launch intent
	 */
	static void showAndConsumeExtra(Activity activity, MaterialDialog dialog) {
		if (dialog != null) {
			// Because the marker is removed before show, a later showFromBundle with these extras
			// finds no firebasemessage key and shows nothing.
			Bundle bundleExtra = activity.getIntent().getExtras();
			if ((bundleExtra != null) && bundleExtra.containsKey("firebasemessage"))
				activity.getIntent().removeExtra("firebasemessage");
			dialog.show();
		}
	}
}
