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

import q6.c_2;
import q6.d_2;

import w1.f_2;
import w1.h_2;

/**
 * Holds one message's fields. The click listeners read them back through this instance.
 */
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
		f_2 dialog = null;

		// type must be non-null. Matching ignores case, and an unknown type builds no dialog, so
		// nothing is shown.
		if (type.equalsIgnoreCase("googleplay")) {
			// An empty label falls back to a fixed text for each type.
			String buttonText = TextUtils.isEmpty(button) ? "GET NOW" : button;
			dialog = new f_2
				.d_2(activity)
				.d(d_2.a, true)
				.a(-1)
				.h(activity.getResources().getColor(h_2.b))
				.j(buttonText)
				.g(new GooglePlayClickListener(this))
				.b();

		} else if(type.equalsIgnoreCase("weblink")) {
			String buttonText = TextUtils.isEmpty(button) ? "VISIT NOW" : button;
			dialog = new f_2
				.d_2(activity)
				.d(d_2.a, true)
				.a(-1)
				.h(activity.getResources().getColor(h_2.b))
				.j(buttonText)
				.g(new WebLinkClickListener(this))
				.b();

		} else if(type.equalsIgnoreCase("message")) {
			String buttonText = TextUtils.isEmpty(button) ? "DISMISS" : button;
			dialog = new f_2
				.d_2(activity)
				.d(d_2.a, true)
				.a(-1)
				.h(activity.getResources().getColor(h_2.b))
				.j(buttonText)
				.g(new MessageClickListener(this))
				.b();

		} else if (type.equalsIgnoreCase("rateapp")) {
			String buttonText = TextUtils.isEmpty(button) ? "RATE NOW" : button;
			dialog = new f_2
				.d_2(activity)
				.a(-1)
				.h(activity.getResources().getColor(h_2.b))
				.d(d_2.a, true)
				.j(buttonText)
				.g(new RateAppClickListener(this))
				.b();
		}

		if (dialog != null) {
			View contentView = dialog.h();
			if (contentView != null) {
				// Padding is cleared on the content view and on its direct parent, but the parent
				// only when it is a ViewGroup.
				contentView.setPadding(0, 0, 0, 0);
				ViewParent vp = contentView.getParent();
				if (vp instanceof ViewGroup)
					((ViewGroup) vp).setPadding(0, 0, 0, 0);
			}

			AspectRatioLayout imageWrapper = (AspectRatioLayout) dialog.findViewById(c_2.d);
			ImageView bannerImage = (ImageView) dialog.findViewById(c_2.c);
			// Without a bitmap the wrapper is GONE, so it takes no space.
			if (bitmap != null) {
				imageWrapper.setVisibility(View.VISIBLE);
				bannerImage.setImageBitmap(bitmap);
			} else
				imageWrapper.setVisibility(View.GONE);

			// The same color is used for both title and body.
			int color = activity.getResources().getColor(q6.a_2.a);

			TextView tvTitle = (TextView) dialog.findViewById(c_2.b),
					tvBody = (TextView) dialog.findViewById(c_2.a);

			tvTitle.setText(title);
			tvBody.setText(body);
			tvTitle.setTextColor(color);
			tvBody.setTextColor(color);

			// Shows the dialog and removes the push extra from the launch intent.
			NotificationHelper.showAndConsumeExtra(activity, dialog);
		}
	}
}
