/*
 * Builds the settings screen from a preference XML resource and wires each entry to its action:
 * audio source, storage location, PIN and fingerprint lock, Google Drive and Dropbox backup, plus
 * feedback, store pages, policy dialogs and audio settings. PIN changes run through
 * EnterPinActivity started for a result, and onActivityResult flips the switches only when a
 * request code comes back with RESULT_OK. The lock and backup switch listeners return false, so a
 * tap never changes those switches directly. Their state is set later by the PIN result, the sync
 * callbacks or onResume. onAttach supplies the context, activity and SyncManager that
 * onCreatePreferences and onResume rely on.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.quaritec.lockscreen.activity.EnterPinActivity;
import com.peltemex.callrecorder.ArrayRes;
import com.peltemex.callrecorder.StringIds;
import com.peltemex.callrecorder.XmlResources;
import com.peltemex.callrecorder.ui.activities.DetailActivity;

import app.settings2.PitchVolumeDialog;
import app.settings2.PrivacyFragment;
import app.settings2.TermsFragment;

import app.core.AnalyticsTracker;
import app.core.PreferenceStore;
import cloud.brimeza.AuthCallback;
import cloudsync.CloudProvider;
import cloudsync.SyncAccount;
import cloudsync.SyncManager;
import app.core.AppPreferences;
import com.codekidlabs.storagechooser.Content;
import com.codekidlabs.storagechooser.StorageChooser;
import menu.AppDialogFragment;

import theme.BoolResourceIds;
import util.ContextUtils;

import java.io.File;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Filled in onAttach, which the fragment lifecycle runs before onCreatePreferences, so it is
     * set by the time preferences are read.
     */
    private Context context;

    private SwitchPreferenceCompat pinLockPref;
    private Preference changePasswordPref;
    private SwitchPreferenceCompat fingerprintPref;

    private SwitchPreferenceCompat driveBackupPref;
    private SwitchPreferenceCompat dropboxBackupPref;

    private Preference feedbackPref;
    private Preference audioSettingsPref;
    private Preference ratePref;
    private Preference moreAppsPref;
    private Preference callerIdPref;
    private Preference privacyPref;
    private Preference termsPref;

    private AppDialogFragment privacyDialog;
    private AppDialogFragment termsDialog;

    /**
     * The host activity, cast in onAttach, so the host must be an AppCompatActivity or the cast
     * throws. It is used for intents, dialogs and sync sign-in flows.
     */
    private AppCompatActivity activity;

    /**
     * Default shared preferences, read for the lock flag, the audio source and the storage path.
     */
    private SharedPreferences prefs;

    /**
     * Shared SyncManager instance. Its connect and disconnect callbacks drive the backup switches,
     * and it also receives onResume and onActivityResult.
     */
    private SyncManager backupManager;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        setPreferencesFromResource(XmlResources.preferences, rootKey);

        final Preference storageLocationPref = findPreference("cr_storage_location");
        final Preference storageVisibilityPref = findPreference("cr_storage_visibility");

        final SharedPreferences.Editor editor = prefs.edit();
        // The summary shows the saved source in title case. With nothing saved, the summary from
        // the XML stays.
        String audioSource = prefs.getString("cr_audio_source", null);

        final ListPreference audioSourcePref = findPreference("cr_audio_source");

        if (audioSource != null) {
            audioSourcePref.setSummary(toTitleCase(audioSource));
        }

        audioSourcePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String title = toTitleCase(newValue.toString());
                preference.setSummary(title);
                // The recorder reads the source's index in the list.
                AppPreferences.setRecordingAudioSource(audioSourcePref.findIndexOfValue(newValue.toString()));
                editor.putString("cr_audio_source", title);
                editor.commit();

                // Returning true lets the ListPreference accept the new value.
                return true;
            }
        });

        if(storageLocationPref!=null)
        {
            // Hidden here, so the click listener below takes effect only if the entry is made
            // visible.
            storageLocationPref.setVisible(false);
            storageLocationPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    Content configs = new Content();
                    configs.setOverviewHeading((context.getResources().getString(StringIds.storageChooserTitle)));

                    StorageChooser.Theme colorBuilder = new StorageChooser.Theme(getActivity());
                    // The night-mode bool resource picks the night colour array, otherwise the day
                    // one.
                    colorBuilder.setScheme((context.getResources().getBoolean(BoolResourceIds.nightMode) ? context.getResources().getIntArray(ArrayRes.nightColorScheme) : context.getResources().getIntArray(ArrayRes.dayColorScheme)));

                    // The chooser needs a FragmentActivity's support fragment manager, resolved
                    // from the context.
                    FragmentActivity activity = ContextUtils.getFragmentActivity(context);
                    StorageChooser dialog = new StorageChooser.Builder()
                            .withActivity(getActivity())
                            .withFragmentManager(activity.getSupportFragmentManager())
                            .withMemoryBar(true)
                            .setType("dir")
                            .allowCustomPath(true)
                            .allowAddFolder(true)
                            .showHidden(true)
                            .withContent(configs)
                            .setTheme(colorBuilder)
                            .build();
                    dialog.show();
                    // The listener is attached after show(). A path is only chosen by a later user
                    // action, so it is still registered in time.
                    dialog.setOnSelectListener(new StorageChooser.OnSelectListener() {
                        @Override
                        public void onSelect(String path) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor editor = prefs.edit();
                            // The chosen directory is saved with apply and shown as the summary.
                            // updateStorageLocation reads the same key.
                            editor.putString("cr_storage_location", path);
                            editor.apply();
                            preference.setSummary(path);
                        }
                    });
                    return true;
                }
            });
        }
        if(storageVisibilityPref!=null){
            storageVisibilityPref.setVisible(false);
            storageVisibilityPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value is passed explicitly because the ListPreference has not stored
                    // it yet when its change listener runs.
                    updateStorageLocation((String) newValue, (ListPreference) preference, storageLocationPref);
                    return true;
                }
            });
            storageVisibilityPref.setSummaryProvider(new Preference.SummaryProvider() {
                @Override
                public CharSequence provideSummary(Preference preference) {
                    // Shows the label of the selected entry rather than its stored value.
                    return ((ListPreference) preference).getEntry();
                }
            });
        }

        pinLockPref = findPreference("cr_pin_lock");
        changePasswordPref = findPreference("cr_change_password");
        changePasswordPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                changePassword();
                // Returning false leaves the default click handling free to run after the PIN
                // screen is started.
                return false;
            }
        });
        fingerprintPref = findPreference("cr_finger_print_enabled");

        // Visible only when BiometricManager reports biometrics that can authenticate.
        fingerprintPref.setVisible(isFingerprintAvailable());

        // Changing the PIN only applies once one is set, so the entry follows the stored lock
        // flag.
        changePasswordPref.setVisible(prefs.getBoolean("cr_pin_lock", false));

        pinLockPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // isChecked still holds the old state here. Checked means the user is turning the
                // lock off, which first requires the current PIN (request 110).
                if (pinLockPref.isChecked()) {
                    disablePinLock();
                } else {
                    AnalyticsTracker.getInstance().logPinLockEnabled();
                    enablePinLock();
                }
                // Returning false keeps the switch unchanged. onActivityResult sets it only after
                // the PIN activity succeeds.
                return false;
            }
        });

        fingerprintPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                if (fingerprintPref.isChecked()) {
                    // Turning fingerprint off needs no PIN. The switch is cleared at once, and
                    // disableFingerprint clears the stored flag too.
                    fingerprintPref.setChecked(false);
                    disableFingerprint();
                } else {
                    AnalyticsTracker.getInstance().logFingerprintEnabled();
                    enableFingerprint();
                }
                // The switch turns on only through setFingerprintEnabled: directly when a PIN
                // exists, or after a PIN is set under request 130.
                return false;
            }
        });

        driveBackupPref = findPreference("cr_backup_drive");
        driveBackupPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // Checked means a Drive account is connected, so the tap logs out. The switch is
                // cleared only in onLogout.
                if (driveBackupPref.isChecked()) {

                    backupManager.disconnect(activity, CloudProvider.GOOGLE_DRIVE, new AuthCallback() {
                        @Override
                        public void onLogout(SyncAccount syncAccount) {
                            driveBackupPref.setChecked(false);
                        }

                        @Override
                        public void onAuthError(int code, String msg) {

                        }

                        @Override
                        public void onAuthSuccess(SyncAccount syncAccount) {

                        }
                    });
                } else {
                    // Otherwise connect starts the Drive sign-in. Only onAuthSuccess checks the
                    // switch, so an error leaves it off.
                    backupManager.connect(activity, CloudProvider.GOOGLE_DRIVE, new AuthCallback() {
                        @Override
                        public void onLogout(SyncAccount syncAccount) {

                        }

                        @Override
                        public void onAuthError(int code, String msg) {

                        }

                        @Override
                        public void onAuthSuccess(SyncAccount syncAccount) {
                            AnalyticsTracker.getInstance().logGoogleDriveEnabled();
                            driveBackupPref.setChecked(true);
                        }
                    });
                }

                // False keeps the switch as it is until a callback or onResume sets it.
                return false;
            }
        });

        dropboxBackupPref = findPreference("cr_backup_dropbox");
        dropboxBackupPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {

                // Same flow as the Drive switch, applied to Dropbox.
                if (dropboxBackupPref.isChecked()) {

                    backupManager.disconnect(activity, CloudProvider.DROP_BOX, new AuthCallback() {
                        @Override
                        public void onLogout(SyncAccount syncAccount) {
                            dropboxBackupPref.setChecked(false);
                        }

                        @Override
                        public void onAuthError(int code, String msg) {

                        }

                        @Override
                        public void onAuthSuccess(SyncAccount syncAccount) {

                        }
                    });
                } else {
                    backupManager.connect(activity, CloudProvider.DROP_BOX, new AuthCallback() {
                        @Override
                        public void onLogout(SyncAccount syncAccount) {

                        }

                        @Override
                        public void onAuthError(int code, String msg) {

                        }

                        @Override
                        public void onAuthSuccess(SyncAccount syncAccount) {
                            AnalyticsTracker.getInstance().logDropboxEnabled();
                            dropboxBackupPref.setChecked(true);
                        }
                    });
                }


                return false;
            }
        });

        feedbackPref = findPreference("cr_feedback");
        feedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // DetailActivity picks its feedback screen from the key_screen extra.
                final Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("key_screen", DetailActivity.FEEDBACK_SCREEN);

                // The launch is deferred 250 ms on a Handler bound to the current (main) looper,
                // so the click listener returns right away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                }, 250);

                return false;
            }
        });
        ratePref = findPreference("cr_rate");
        ratePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AnalyticsTracker.getInstance().logRateAppClicked();
                // Opens the store listing in whichever app handles ACTION_VIEW for that address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.callrecorder.oppo")));
                return false;
            }
        });
        moreAppsPref = findPreference("cr_more_apps");
        moreAppsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AnalyticsTracker.getInstance().logMoreAppsClicked();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                return false;
            }
        });

        privacyPref = findPreference("cr_privacy");
        privacyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built inside the delayed task, so it is created only when
                        // it is about to be shown. It is kept in a field.
                        privacyDialog = new AppDialogFragment.AppDialogBuilder(activity)
                                .setTitle(StringIds.privacyPolicy)
                                .setCancelable(false)
                                .setContent(PrivacyFragment.class, new Bundle())
                                .build();
                        // The tag "privacy_dialog" identifies this dialog in the activity's
                        // fragment manager.
                        privacyDialog.show(activity.getSupportFragmentManager(), "privacy_dialog");

                    }
                }, 250);

                return false;
            }
        });
        termsPref = findPreference("cr_terms");
        termsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same deferred pattern as the privacy dialog, with the terms content and
                        // the tag "terms_conditions".
                        termsDialog = new AppDialogFragment.AppDialogBuilder(activity)
                                .setTitle(StringIds.termsConditions)
                                .setCancelable(false)
                                .setContent(TermsFragment.class, new Bundle())
                                .build();
                        termsDialog.show(activity.getSupportFragmentManager(), "terms_conditions");

                    }
                }, 250);


                return false;
            }
        });

        audioSettingsPref = findPreference("cr_audio_settings");
        audioSettingsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the pitch and volume dialog after the same 250 ms delay.
                        showAudioSettingsDialog();
                    }
                }, 250);
                return false;
            }
        });

        callerIdPref = findPreference("cr_caller_id");
        if (callerIdPref != null) {
            // The caller ID entry, if the XML defines it, is always hidden.
            callerIdPref.setVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The sync manager sees every result, including PIN ones. The switch below handles only
        // request codes 100 to 130.
        backupManager.onActivityResult(requestCode, resultCode, data);

        // Each case acts only on RESULT_OK. A cancelled PIN screen leaves every switch as it was,
        // which matches the listeners' false returns.
        switch (requestCode) {
            // Current PIN verified: ask for the new one
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // A verified current PIN chains into setting a new one in change mode. That
                    // result returns as 120, which re-checks the lock switch.
                    startPinActivity(120, true, true);
                }
                break;
            // PIN lock turned off
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockPref.setChecked(false);
                    changePasswordPref.setVisible(false);
                    // Fingerprint unlock is turned off with the PIN, since enableFingerprint only
                    // allows it while a PIN is set.
                    setFingerprintEnabled(false);
                }
                break;
            // PIN set
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockPref.setChecked(true);
                    changePasswordPref.setVisible(true);
                }
                break;
            // PIN set while enabling fingerprint unlock
            case 130:
                if (resultCode == Activity.RESULT_OK) {
                    pinLockPref.setChecked(true);
                    changePasswordPref.setVisible(true);
                    setFingerprintEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // After super.onAttach, getContext() returns the same host context as the parameter.
        this.context = getContext();
        this.activity = (AppCompatActivity) context;

        this.backupManager = SyncManager.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwarded so the sync manager sees the screen returning to the foreground.
        backupManager.onResume();

        // A null visibility makes updateStorageLocation read the stored list value instead.
        updateStorageLocation(null, findPreference("cr_storage_visibility"), findPreference("cr_storage_location"));

        // The backup switches are re-read from the sync manager each time the screen resumes, so
        // they match accounts connected or dropped since.
        driveBackupPref.setChecked(backupManager.isProviderReady(CloudProvider.GOOGLE_DRIVE));
        dropboxBackupPref.setChecked(backupManager.isProviderReady(CloudProvider.DROP_BOX));
    }

    /**
     * Underscores become spaces, and each whitespace-separated word gets an upper-case first
     * letter. Every word, the last included, is followed by one space. For example, "voice_call"
     * gives "Voice " + "Call ", which is "Voice Call ".
     */
    private String toTitleCase(String s) {
        String formatted = "";
        s = s.replace("_", " ");

        for (String str : s.split("\\s")) {
            formatted += str.substring(0, 1).toUpperCase() + str.substring(1) + " ";
        }
        return formatted;
    }

    private void changePassword() {
        // Request 100 opens the PIN screen with setPin false and changeMode true. Success
        // continues in onActivityResult with request 120.
        startPinActivity(100, false, true);
    }

    private void enablePinLock() {
        // Request 120 with setPin true. On success, onActivityResult checks the lock switch and
        // shows the change-PIN entry.
        startPinActivity(120, true, false);
    }

    private void disableFingerprint() {
        setFingerprintEnabled(false);
    }

    private void enableFingerprint() {
        // Fingerprint unlock needs the PIN lock flag. Without it, the user is first offered to set
        // a PIN.
        if (prefs.getBoolean("cr_pin_lock", false)) {
            setFingerprintEnabled(true);
        } else {
            showEnablePinDialog();
        }
    }

    private void disablePinLock() {
        // Request 110 with both flags false. On success, onActivityResult clears the lock, hides
        // the change-PIN entry and turns fingerprint off.
        startPinActivity(110, false, false);
    }

    private void setFingerprintEnabled(boolean enabled) {
        fingerprintPref.setChecked(enabled);
        // The switch and the separate PreferenceStore "fingerprint" flag are always updated
        // together, so they stay in step.
        PreferenceStore.getInstance(context).putBoolean("fingerprint", enabled);
    }

    private boolean isFingerprintAvailable() {
        // BIOMETRIC_SUCCESS means biometric hardware is present and enrolled.
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * The outcome comes back to onActivityResult under requestCode.
     */
    private void startPinActivity(int requestCode, boolean setPin, boolean changeMode) {

        // Argument pairs used here are 100 (false, true), 110 (false, false), 120 (true, false)
        // from enablePinLock or (true, true) after a verified change, and 130 (true, false).
        startActivityForResult(EnterPinActivity.getIntent(context, setPin, changeMode), requestCode);
    }

    private void showAudioSettingsDialog() {
        // Shown through a new fragment transaction on the host activity with the tag "dialog".
        new PitchVolumeDialog().show(getActivity().getSupportFragmentManager().beginTransaction(), "dialog");
    }

    private void showEnablePinDialog() {
        new AlertDialog.Builder(context).setTitle(StringIds.enablePin).setMessage(StringIds.enablePinMessage).setPositiveButton(StringIds.enablePin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Request 130 sets a PIN, and on success onActivityResult also turns on
                // fingerprint unlock.
                startPinActivity(130, true, false);
                dialogInterface.dismiss();
            }
        }).setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog, so the fingerprint switch stays off.
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Does nothing once the fragment is detached from its activity. A null visibility, as onResume passes,
     * is taken from listPreference. Only "public" gets a path; any other value is treated as
     * private storage.
     */
    private void updateStorageLocation(String visibility, ListPreference listPreference, Preference preference) {
        if (getActivity() != null) {
            if (visibility == null) {
                visibility = listPreference.getValue();
            }
            if (visibility.equals("public")) {
                // Public storage enables the location entry and shows a path as its summary.
                preference.setEnabled(true);
                String path = null;
                try {
                    // getString throws ClassCastException if a non-String is stored under this
                    // key. The key is then reset, and because path stays null, the fallback below
                    // overwrites it again.
                    path = prefs.getString("cr_storage_location", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        prefs.edit().putString("cr_storage_location", "").commit();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Null means no path is saved yet or the read failed. The app's external files
                // directory is then used as the default and saved.
                if (path == null) {
                    // getExternalFilesDir can return null when external storage is unavailable. In
                    // that case path stays null, and null is what gets saved and shown.
                    File externalFilesDir = getActivity().getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        path = externalFilesDir.getAbsolutePath();
                    }
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("cr_storage_location", path);
                    edit.apply();
                }
                preference.setSummary(path);
                return;
            }
            // Any non-public value disables the location entry and shows a fixed private-storage
            // label instead of a path.
            preference.setEnabled(false);
            preference.setSummary(context.getResources().getString(StringIds.privateStorage));
        }
    }
}
