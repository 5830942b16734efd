package bindings;

import android.widget.TextView;

import java.util.Date;

import app.core.DateUtils;
import app.core.TextFormatter;

/**
 * Binding adapters that show a recording's values as text.
 */
public abstract class TextBindings {

    /** A recording's size, kept in KB, as "1.5 MB". */
    public static void setSizeText(TextView view, long sizeInKb) {
        view.setText(TextFormatter.formatFileSize(sizeInKb * 1024));
    }

    /** A duration in milliseconds, as "01:05". */
    public static void setDurationText(TextView view, long duration) {
        view.setText(TextFormatter.formatDuration(duration));
    }

    /** A date, or nothing when there is none. */
    public static void setDateText(TextView view, Date date) {
        view.setText(date == null ? "" : DateUtils.format(date));
    }
}
