/*
 * Shows a labelled switch for app-wide recording: the constructor sets the label, checks the
 * switch from the current recording flag and saves each toggle through App, so the row's state
 * comes from construction rather than from bindToggle.
 */
package app.ui.holders;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.StringIds;

import app.databinding.SwitchTextBinding;
import models.ContactRecord;

/**
 * Holds the item to toggle
 * <p>
 * Layout for this item {@link SwitchTextBinding}
 */
public class ToggleItemHolder extends RecyclerView.ViewHolder {
    SwitchTextBinding binding;

    public ToggleItemHolder(SwitchTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.labelText.setText(App.getContext().getString(StringIds.recordToggleLabel));
        // Set before the listener is added, so the initial checked state is not written back
        // through setRecordingEnabled.
        binding.toggleSwitch.setChecked(App.isRecordingEnabled());
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean shouldRecord) {
                App.setRecordingEnabled(App.getInstance(), shouldRecord);
            }
        });
    }

    public void bindToggle(ContactRecord toggle, int pos) {

    }
}
