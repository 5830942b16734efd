/*
 * Shows one saved recording as a list row. bindRecording fills in the source-app icon, caller
 * name, 12-hour time, duration, size and favorite thumbnail. Before that, if the stored size is
 * still 0, it reads the size from the audio file and saves it through the recording DAO. Clicks go
 * through onClick to the listener set with setClickListener, passing the base holder's item and
 * position.
 */
package app.ui.holders;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.LayoutRes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import base.BaseItemHolder;
import app.core.ImageLoader;
import app.core.TextFormatter;
import app.databinding.ContactItemBinding;
import app.calls.detection.CallAppDetector;
import listeners.ItemClickListener;
import model.Recording;
import theme.ThemeColors;

/**
 * Shows a recording as a list item
 */
public class RecordingItemHolder extends BaseItemHolder {
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private ContactItemBinding binding;
    ItemClickListener clickListener;
    public static final int viewTypeRecording = LayoutRes.recordingItem;
    private int themeColor;

    public RecordingItemHolder(View view) {
        super(view);
        binding = ContactItemBinding.bind(view);
    }

    public void bindRecording(Recording recording, int pos) {
        super.bind(recording, pos);
        themeColor = ThemeColors.getThemeColor(itemView.getContext());
        // Size not stored yet: read it from the file (in KB) and save it
        if (recording.getAudioSizeInKb() == 0) {
            // Integer division truncates: a 1536-byte file gives 1 KB, and any file under 1024
            // bytes gives 0, so the size check runs again on each later bind.
            int size = (Integer.parseInt(String.valueOf(new File(recording.getAbsolutePath()).length()/1024)));
            Log.d("SIZE", "size"+size);
            recording.setAudioSizeInKb(size);
            App.getRecordingDao().updateRecording(recording);
        }
        // The icon resource is chosen from the package name of the app the recording came from.
        int detectorIcon = CallAppDetector.detectType(recording.getApplicationPackage());
        binding.avatarImage.setImageResource(detectorIcon);
        TextFormatter.setPlainText(recording.getUserName(), binding.subtitleText);
        // "hh" is a 12-hour clock and "a" its AM/PM marker, so 14:05 shows as 02:05 PM.
        CharSequence time = DateFormat.format("hh:mm a", recording.getDate());
        TextFormatter.setPlainText(String.valueOf(time), binding.timeText);
        TextFormatter.setPlainText(TextFormatter.formatDuration(recording.getDuration()), binding.durationText);
        // The size is stored in KB, so it is converted back to bytes for formatting; the 1536-byte
        // file above shows as 1024 bytes.
        TextFormatter.setPlainText(TextFormatter.formatFileSize(recording.getAudioSizeInKb() * 1024), binding.sizeText);

        if (recording.isFavorite())
            ImageLoader.loadImage(itemView.getContext(), DrawableRes.markedThumbnail, binding.thumbnailIcon);
        else
            ImageLoader.loadImage(itemView.getContext(), DrawableRes.defaultThumbnail, binding.thumbnailIcon);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // When getClickTarget returns a view, that view is passed to the listener instead of the
        // one clicked.
        if (getClickTarget() != null)
            v = getClickTarget();
        if (clickListener != null && item != null) {
            clickListener.onItemClick(v, (Recording) item, position);
        }
    }
}
