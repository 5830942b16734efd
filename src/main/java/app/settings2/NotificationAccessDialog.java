/*
 * Shows a full-screen dialog that cannot be cancelled, asks for notification listener access, and
 * dismisses itself once App reports that access is granted. onViewCreated sets the description and
 * wires two buttons: one opens the system notification listener settings, and the other continues.
 * Continue dismisses the dialog when access is on; otherwise it offers the settings again or ends
 * the activity. Access is checked when the view is created, on each resume (which covers returning
 * from the settings screen) and on continue. Dismissal uses dismissAllowingStateLoss so it still
 * works after the activity has saved its state.
 */
package app.settings2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.StringIds;

import theme.StyleIds;

/**
 * Display a dialog to request notification access to the phone
 */
public class NotificationAccessDialog extends DialogFragment {

    private Button openSettingsButton;
    private Button continueButton;
    /**
     * Set from getActivity in onViewCreated; the button handlers depend on it, so they rely on
     * that method having run first.
     */
    public AppCompatActivity activity;

    public static NotificationAccessDialog newInstance() {
        return new NotificationAccessDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is built, which is why it is applied in
        // onCreate.
        setStyle(STYLE_NORMAL, StyleIds.fullscreen_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.notification_access_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings screen resumes this fragment, so access granted there
        // closes the dialog here.
        if (App.isNotificationListenerEnabled()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dia = getDialog();
        // getDialog returns null when the fragment is not being shown as a dialog, and the window
        // changes are then skipped.
        if (dia != null) {
            // With the window filling the screen and both cancel paths off, the user can leave
            // only through the buttons.
            dia.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dia.setCanceledOnTouchOutside(false);
            dia.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        TextView descTV = view.findViewById(IdRes.description);
        String desc = getResources().getString(StringIds.notification_access_description);
        descTV.setText(desc);
        openSettingsButton = view.findViewById(IdRes.open_settings);
        openSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        continueButton = view.findViewById(IdRes.continue_button);
        // Enabled from the start, so that without access it can offer settings or exit.
        continueButton.setEnabled(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.isNotificationListenerEnabled()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(StringIds.notification_access_title)
                            .setMessage(StringIds.notification_access_message)
                            .setPositiveButton(StringIds.open_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dia, int id) {
                                    dia.dismiss();
                                    // Uses the fragment's startActivity, while the open_settings
                                    // button goes through the activity; both open the same
                                    // settings screen.
                                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                                }
                            })
                            .setNegativeButton(StringIds.exit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dia, int id) {
                                    dia.dismiss();
                                    // Exit ends the host activity, which also removes this dialog.
                                    activity.finish();
                                }
                            })
                            .show();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        // Closes at once when access was already granted before the view appeared.
        if (App.isNotificationListenerEnabled()) {
            if (activity != null) {
                dismissAllowingStateLoss();
            }
        }
    }

}
