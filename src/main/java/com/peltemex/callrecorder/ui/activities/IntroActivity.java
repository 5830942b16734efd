/*
 * Runs an onboarding wizard of six slides attached in a fixed order: about, privacy policy,
 * agreement, permissions, notification access and battery optimization. Each slide's
 * shouldShowSlide decides from AppPreferences "INTRO_*" flags or from live system state whether it
 * appears. The flags default to true, meaning not yet accepted, and are cleared in
 * onSlideAccepted. Slides report readiness through setSlideComplete and may skip ahead with
 * goToNextSlide. When the wizard finishes, MainActivity is opened with the same extras.
 * shouldShowIntro repeats the flag, permission and listener checks so callers can decide whether
 * to start this activity, but battery optimization is not part of it.
 */
package com.peltemex.callrecorder.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.RawResourceIds;
import com.peltemex.callrecorder.StringIds;

import theme.BoolResourceIds;

import org.twinone.androidwizard.IntroSlideFragment;
import org.twinone.androidwizard.IntroWizardActivity;

import app.core.AppPreferences;
import app.core.BatteryOptimizer;
import app.core.PermissionRequestHelper;
import app.core.PermissionUtils;
import app.core.TextFormatter;

import app.databinding.BaseDetailBinding;
import app.databinding.BaseFormBinding;
import app.databinding.BaseGridBinding;
import app.databinding.BaseWebBinding;
import app.databinding.InfoItemBaseBinding;

public class IntroActivity extends IntroWizardActivity {

    // Returns true while the intro has to be shown: an intro page is not accepted yet,
    // a required permission is missing or notification access is not granted.
    public static boolean shouldShowIntro(AppCompatActivity context
    ) {
        // Because the flags default to true, a fresh install with nothing stored returns true at
        // the first test. Since || short-circuits, the permission and listener checks run only
        // after all three flags are false.
        return
                // Check if app tutorial is complete
                AppPreferences.getBoolean("INTRO_ABOUT", true) ||
                        AppPreferences.getBoolean("INTRO_PRIVACY_POLICY", true) ||
                        AppPreferences.getBoolean("INTRO_AGREEMENT", true) ||
                        // Check if all required permissions are granted
                        !PermissionUtils.hasAllPermissions(context) ||
                        // Check if notification listener service is enabled
                        !App.isNotificationListenerEnabled();
    }

    /**
     * The launch intent's extras are copied so whatever the caller passed still reaches
     * MainActivity. finish removes the intro from the back stack.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onWizardCancelled() {
        // Cancelling only logs. The activity is not finished here.
        Log.d(IntroActivity.class.getSimpleName(), "onWizardCancelled: ");
    }

    @Override
    protected void onWizardFinished() {
        openMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons start disabled, and each slide below sets its own completion through
        // setSlideComplete.
        setBackEnabled(false);
        setNextEnabled(false);
        // The attach order is the order in which the slides are added.
        AboutSlide.create().attachTo(this);
        PrivacyPolicySlide.create().attachTo(this);
        AgreementSlide.create().attachTo(this);
        PermissionSlide.create().attachTo(this);
        NotificationAccessSlide.create().attachTo(this);
        RuntimePermissionSlide.create().attachTo(this);
        // The inset handling matches the other activities: API 30 and up pads through the
        // listener, and older versions only set layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            getWindow().getDecorView().setOnApplyWindowInsetsListener((view, windowInsets) -> applyWindowInsets(view, windowInsets));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        Insets bars = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }


    /**
     * This is the only slide completed by the user's own action, a checkbox. Accepting it clears
     * both the agreement and the privacy policy flags, so the privacy slide is also skipped next
     * time. That slide has no onSlideAccepted of its own.
     */
    public static class AgreementSlide extends IntroSlideFragment {
        BaseWebBinding binding;

        public static AgreementSlide create() {
            return new AgreementSlide();
        }

        @Override
        public void onSlideAccepted() {
            super.onSlideAccepted();
            AppPreferences.putBoolean("INTRO_AGREEMENT", false);
            AppPreferences.putBoolean("INTRO_PRIVACY_POLICY", false);
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.BASE_WEB, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            return AppPreferences.getBoolean("INTRO_AGREEMENT", true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String data = TextFormatter.readRawResource(RawResourceIds.AGREEMENT);
            // String.replace swaps every occurrence of the placeholder for the app name, not just
            // the first.
            data = data.replace("#APPLICATION", getResources().getString(StringIds.APP_NAME));
            // Under a dark theme, the stylesheet reference is rewritten. The asset base URL passed
            // below lets that relative CSS name resolve from the app's assets.
            if (!getResources().getBoolean(BoolResourceIds.LIGHT_THEME)) {
                data = data.replace("light_style.css", "dark_style.css");
            }
            try {
                // Any exception from switching to a software layer is swallowed. The view then
                // keeps its default layer and the page still loads.
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
            binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", null, null);
            binding.checkBox.setVisibility(View.VISIBLE);
            // The box is reset to unchecked each time the view is created, so the user must tick
            // it again after recreation. The listener is attached afterwards, so this reset does
            // not fire it.
            binding.checkBox.setChecked(false);
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unticking the box marks the slide incomplete again.
                    setSlideComplete(isChecked);
                }
            });
        }
    }


    /**
     * The slide is complete as soon as it is shown, and nothing here clears INTRO_PRIVACY_POLICY.
     * That flag is cleared when the agreement slide is accepted, so this slide reappears until
     * then.
     */
    public static class PrivacyPolicySlide extends IntroSlideFragment {
        BaseWebBinding binding;

        public static PrivacyPolicySlide create() {
            return new PrivacyPolicySlide();
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.BASE_WEB, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            return AppPreferences.getBoolean("INTRO_PRIVACY_POLICY", true);
        }

        @Override
        protected void onSlideShown() {
            super.onSlideShown();
            setSlideComplete(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String data = TextFormatter.readRawResource(RawResourceIds.PRIVACY_POLICY);
            // The stylesheet swap and placeholder replacement run in the opposite order from the
            // agreement slide. They touch different text, so the result is the same.
            if (!getResources().getBoolean(BoolResourceIds.LIGHT_THEME)) {
                data = data.replace("light_style.css", "dark_style.css");
            }
            data = data.replace("#APPLICATION", getResources().getString(StringIds.APP_NAME));
            try {
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
            binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", null, null);
        }
    }

    /**
     * The slide is complete once shown, and accepting it clears INTRO_ABOUT so it is skipped on
     * later runs.
     */
    public static class AboutSlide extends IntroSlideFragment {
        InfoItemBaseBinding binding;

        public static AboutSlide create() {
            return new AboutSlide();
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.INFO_ITEM, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            return AppPreferences.getBoolean("INTRO_ABOUT", true);
        }

        @Override
        protected void onSlideShown() {
            super.onSlideShown();
            setSlideComplete(true);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding.messageView.setText(getString(StringIds.ABOUT_MESSAGE));
            binding.titleView.setText(getString(StringIds.ABOUT_TITLE));
        }

        @Override
        public void onSlideAccepted() {
            super.onSlideAccepted();
            AppPreferences.putBoolean("INTRO_ABOUT", false);
        }
    }

    /**
     * The slide appears while any required permission is missing. It requests only the missing
     * ones, through the button.
     */
    public static class PermissionSlide extends IntroSlideFragment {

        BaseGridBinding binding;

        public static PermissionSlide create() {
            return new PermissionSlide();
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.BASE_GRID, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            return !PermissionUtils.hasAllPermissions(wizard);
        }

        /**
         * If everything is granted by the time the slide shows, for example after the user granted
         * access in system settings, it marks itself complete and moves straight on.
         */
        @Override
        protected void onSlideShown() {
            super.onSlideShown();
            setSlideComplete(PermissionUtils.hasAllPermissions(getWizardActivity()));
            if (PermissionUtils.hasAllPermissions(getWizardActivity())) {
                goToNextSlide();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The value 444 is the request code used by the button's click handler below. Any
            // other code is ignored.
            if (requestCode == 444) {
                if (!PermissionUtils.hasAllPermissions(getWizardActivity())) {
                    // On denial, the request button stays visible and a dialog offers the app's
                    // system settings page. Cancel closes the whole wizard.
                    binding.button.setVisibility(View.VISIBLE);
                    new AlertDialog.Builder(getContext()).setTitle(StringIds.PERMISSION_DENIED_TITLE).setMessage(StringIds.PERMISSION_DENIED_MESSAGE).setPositiveButton(StringIds.OPEN_SETTINGS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // This action with a package URI opens the app details page where
                            // permissions can be granted by hand.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", PermissionSlide.this.getContext().getPackageName(), null));
                            PermissionSlide.this.startActivity(intent);
                        }
                    }).setNegativeButton(StringIds.CANCEL, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PermissionSlide.this.getWizardActivity().finish();
                        }
                    }).show();
                } else {
                    // The button is hidden once everything is granted. Slide completion itself is
                    // set only in onSlideShown.
                    binding.button.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding.subtitleText.setText(getString(StringIds.PERMISSION_SUBTITLE));
            binding.titleText.setText(getString(StringIds.PERMISSION_TITLE));
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the missing permissions are asked for, shaped by
                    // PermissionRequestHelper.buildRequest. Below API 23 nothing is requested,
                    // because the platform grants permissions at install time.
                    String[] requiredPermissions = PermissionRequestHelper.buildRequest(PermissionUtils.getMissingPermissions(PermissionSlide.this.getWizardActivity()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The request goes through the wizard activity, with the code that
                        // onRequestPermissionsResult checks.
                        PermissionSlide.this.getWizardActivity().requestPermissions(requiredPermissions, 444);
                    }
                }
            });
        }
    }

    /**
     * The slide appears while the notification listener is not enabled. Listener state is read
     * only when the slide is shown.
     */
    public static class NotificationAccessSlide extends IntroSlideFragment {

        BaseDetailBinding binding;

        public static NotificationAccessSlide create() {
            return new NotificationAccessSlide();
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.BASE_DETAIL, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            return !App.isNotificationListenerEnabled();
        }

        @Override
        protected void onSlideShown() {
            super.onSlideShown();
            // With access already enabled, the button is hidden, the slide is marked complete and
            // the wizard moves on. Otherwise the slide stays incomplete.
            binding.button.setVisibility(App.isNotificationListenerEnabled() ? View.GONE : View.VISIBLE);
            setSlideComplete(App.isNotificationListenerEnabled());
            if (App.isNotificationListenerEnabled()) {
                goToNextSlide();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the system list of notification listeners, where the user must
                    // enable the app by hand.
                    getWizardActivity().startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
            });
        }
    }

    /**
     * Despite its name, this slide deals with battery optimization. It appears only from API 23
     * and only while the app is not exempt from battery optimization.
     */
    public static class RuntimePermissionSlide extends IntroSlideFragment {

        BaseFormBinding binding;

        public static RuntimePermissionSlide create() {
            return new RuntimePermissionSlide();
        }

        @Override
        protected View onCreateSlideView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, LayoutRes.BASE_FORM, container, false);
            return binding.getRoot();
        }

        @Override
        public boolean shouldShowSlide(IntroWizardActivity wizard) {
            // Below API 23 the slide is never shown, because those versions have no battery
            // optimization exemption.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? false : !App.isBatteryOptimizationIgnored();
        }

        @Override
        protected void onSlideShown() {
            super.onSlideShown();
            // Both buttons are hidden once the exemption is held, and the slide then completes and
            // advances by itself.
            binding.primaryButton.setVisibility(App.isBatteryOptimizationIgnored() ? View.GONE : View.VISIBLE);
            binding.secondaryButton.setVisibility(App.isBatteryOptimizationIgnored() ? View.GONE : View.VISIBLE);
            setSlideComplete(App.isBatteryOptimizationIgnored());
            if (App.isBatteryOptimizationIgnored()) {
                goToNextSlide();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            binding.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showPermissionDialog();
                    }
                }
            });
            binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The secondary button skips the slide without touching battery settings.
                    goToNextSlide();
                }
            });
        }

        /**
         * Every dialog choice can lead forward. If the request or the settings screen reports
         * false, the wizard moves to the next slide. "Later" dismisses and moves on. When either
         * call returns true, the slide stays in place until it is shown again.
         */
        private void showPermissionDialog() {
            // A new optimizer is built for each dialog, bound to the wizard activity used to start
            // the request or settings screen.
            final BatteryOptimizer optimizer = new BatteryOptimizer(getWizardActivity());
            new AlertDialog.Builder(getWizardActivity())
                    .setTitle(StringIds.BATTERY_TITLE)
                    .setMessage(StringIds.BATTERY_MESSAGE)
                    .setPositiveButton(StringIds.REQUEST_IGNORE, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!optimizer.requestIgnoreBattery()) {
                                goToNextSlide();
                            }
                        }
                    })
                    .setNeutralButton(StringIds.BATTERY_SETTINGS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!optimizer.openIgnoreSettings()) {
                                goToNextSlide();
                            }
                        }
                    }).setNegativeButton(StringIds.LATER, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goToNextSlide();
                        }
                    }).show();
        }
    }

}
