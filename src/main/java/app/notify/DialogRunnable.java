/*
 * Builds and shows a push-message dialog, and must run on the UI thread, which
 * showDialogOnUiThread arranges via runOnUiThread. The type string picks the button callback and
 * the default button label. Every branch inflates the same push_dialog layout, which is then
 * filled with the optional banner, title and body. The callbacks keep this runnable and read its
 * activity, packageName and link fields when the button is tapped.
 */
package app.notify;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.utilsx.push.widgets.AspectRatioLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltemex.callrecorder.R;

class DialogRunnable implements Runnable {
	final String type, button;
	final Activity activity;
	final String packageName;
	final Bitmap bitmap;
	final String link, title, body;

	DialogRunnable(
		String type, String button, Activity activity,
		String packageName, Bitmap bitmap, String link,
		String messageTitle, String messageBody
	) {
		this.type = type;
		this.button = button;
		this.activity = activity;
		this.packageName = packageName;
		this.bitmap = bitmap;
		this.link = link;
		this.title = messageTitle;
		this.body = messageBody;
	}

	public void run() {
		MaterialDialog dialog = null;

		// Types match case-insensitively, and any other value leaves dialog null, so nothing is
		// shown. An empty or null button falls back to the branch's default label; for example, ""
		// gives "GET NOW" here.
		if (type.equalsIgnoreCase("googleplay")) {
			String buttonText = TextUtils.isEmpty(button) ? "GET NOW" : button;
			// -1 as a color int is 0xFFFFFFFF, opaque white.
			dialog = new MaterialDialog
				.Builder(activity)
				.customView(R.layout.push_dialog, true)
				.backgroundColor(-1)
				.positiveColor(activity.getResources().getColor(com.afollestad.materialdialogs.R.color.md_material_blue_600))
				.positiveText(buttonText)
				.onPositive(new GooglePlayClickListener(this))
				.build();

		} else if(type.equalsIgnoreCase("weblink")) {
			String buttonText = TextUtils.isEmpty(button) ? "VISIT NOW" : button;
			dialog = new MaterialDialog
				.Builder(activity)
				.customView(R.layout.push_dialog, true)
				.backgroundColor(-1)
				.positiveColor(activity.getResources().getColor(com.afollestad.materialdialogs.R.color.md_material_blue_600))
				.positiveText(buttonText)
				.onPositive(new WebLinkClickListener(this))
				.build();

		} else if(type.equalsIgnoreCase("message")) {
			// The message type's button opens the link, just as the weblink type's does.
			String buttonText = TextUtils.isEmpty(button) ? "DISMISS" : button;
			dialog = new MaterialDialog
				.Builder(activity)
				.customView(R.layout.push_dialog, true)
				.backgroundColor(-1)
				.positiveColor(activity.getResources().getColor(com.afollestad.materialdialogs.R.color.md_material_blue_600))
				.positiveText(buttonText)
				.onPositive(new MessageClickListener(this))
				.build();

		} else if (type.equalsIgnoreCase("rateapp")) {
			String buttonText = TextUtils.isEmpty(button) ? "RATE NOW" : button;
			dialog = new MaterialDialog
				.Builder(activity)
				.backgroundColor(-1)
				.positiveColor(activity.getResources().getColor(com.afollestad.materialdialogs.R.color.md_material_blue_600))
				.customView(R.layout.push_dialog, true)
				.positiveText(buttonText)
				.onPositive(new RateAppClickListener(this))
				.build();
		}

		if (dialog != null) {
			// Zeroes the padding on the custom view and on its parent view group, so the layout's
			// content sits flush with the dialog frame.
			View contentView = dialog.getCustomView();
			if (contentView != null) {
				contentView.setPadding(0, 0, 0, 0);
				ViewParent vp = contentView.getParent();
				if (vp instanceof ViewGroup)
					((ViewGroup) vp).setPadding(0, 0, 0, 0);
			}

			AspectRatioLayout imageWrapper = (AspectRatioLayout) dialog.findViewById(R.id.push_banner_wrapper);
			ImageView bannerImage = (ImageView) dialog.findViewById(R.id.push_banner);
			// Without a bitmap the whole banner wrapper is GONE, so it takes no space above the
			// title.
			if (bitmap != null) {
				imageWrapper.setVisibility(View.VISIBLE);
				bannerImage.setImageBitmap(bitmap);
			} else
				imageWrapper.setVisibility(View.GONE);

			int color = activity.getResources().getColor(R.color.push_text);

			TextView tvTitle = (TextView) dialog.findViewById(R.id.push_title),
					tvBody = (TextView) dialog.findViewById(R.id.push_body);

			tvTitle.setText(title);
			tvBody.setText(body);
			tvTitle.setTextColor(color);
			tvBody.setTextColor(color);

			// Showing goes through the helper, which removes the launch intent's push extra first.
			NotificationHelper.showAndConsumeExtra(activity, dialog);
		}
	}
}
