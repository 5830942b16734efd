/*
 * Shows a settings row with two switches whose state lives in AppPreferences. Everything is wired
 * once in the constructor, so the row shows the preference values read at creation. Toggling
 * either switch writes its preference immediately, and the secondary switch also refreshes its
 * summary text.
 */
package app.ui.holders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.StringIds;

import app.core.AppPreferences;
import app.core.StringResources;
import app.databinding.SwitchSettingsBinding;
import flavor.AppFlavor;

/**
 * Shows the settings item
 */
public class SettingsHolder extends RecyclerView.ViewHolder {
    SwitchSettingsBinding binding;
    public static final int viewTypeSettings = LayoutRes.settingsItem;

    public SettingsHolder(SwitchSettingsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        boolean isPhoneCall = AppPreferences.isPhoneCallEnabled();
        boolean isOppoRecording = AppPreferences.isOppoRecordingEnabled();

        updateSummary(isOppoRecording);
        // The primary switch and its label appear only in the two full flavors; other flavors hide
        // them with GONE, though the switch still gets its checked state and listener.
        if (App.getFlavor() == AppFlavor.FULL || App.getFlavor() == AppFlavor.AMAZON_FULL) {
            binding.primaryText.setVisibility(View.VISIBLE);
            binding.primarySwitch.setVisibility(View.VISIBLE);
        }
        else {
            binding.primarySwitch.setVisibility(View.GONE);
            binding.primaryText.setVisibility(View.GONE);
        }
        // Checked state is set before the listener is attached, so showing the stored value
        // doesn't write it back.
        binding.primarySwitch.setChecked(isPhoneCall);

        binding.primarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save the value
                AppPreferences.setPhoneCallEnabled(isChecked);
            }
        });

        binding.secondarySwitch.setChecked(isOppoRecording);
        binding.secondarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean newState) {
                AppPreferences.setOppoRecordingEnabled(newState);
                updateSummary(newState);
            }
        });
    }

    void updateSummary(boolean isOppoRecording) {

        // Picks the on or off summary string to match the switch state.
        String enabledSummary = StringResources.getString(isOppoRecording ? StringIds.oppoSummaryOn : StringIds.oppoSummaryOff);

        binding.secondaryText.setText(enabledSummary);
    }
}
