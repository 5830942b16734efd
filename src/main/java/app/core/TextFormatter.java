/*
 * Text helpers for the UI and for storage: HTML to styled text, byte counts and millisecond
 * durations to display strings, phone numbers stripped of punctuation, strings made fit for
 * database keys, raw resources read into one string, and text views set with their visibility
 * following their content. isEmptyOrNull treats the literal string null like an empty one, and
 * toSpanned, nullToEmpty and setText all inherit that rule.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.peltemex.callrecorder.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

@SuppressWarnings({"unused", "deprecation"})
public abstract class TextFormatter {

    public static Spanned toSpanned(final String data) {
        if (isEmptyOrNull(data)) {
            return new SpannableString("");
        }

        // The one-argument fromHtml is deprecated and behaves like the legacy mode.
        return Html.fromHtml(data);
    }

    public static String formatFileSize(final long bytes) {
        long size = bytes / 1024;
        String suffix = "KB";
        double kb, mb, gb;
        double finalFileSize;

        // Switching to MB needs more than 1024 whole KB: 1048576 bytes gives size 1024 and prints
        // 1024 KB, while 1049600 bytes is the first value shown in MB.
        if (size > 1024) {
            mb = (int) bytes / (1024 * 1024);
            // Whole MB plus the fractional remainder: 2000000 bytes gives 1 + 951424/1048576 ≈
            // 1.907, printed as 1.9 MB.
            finalFileSize = mb + (bytes - mb * 1048576) / 1048576.0;
            suffix = "MB";

            if (finalFileSize > 1024) {
                gb = (double) bytes / (1024 * 1024 * 1024);
                finalFileSize = gb + (bytes - gb * 1073741824) / 1073741824.0;
                suffix = "GB";
            }
        } else {
            kb = size;
            finalFileSize = kb;
        }

        // Shows at most one decimal and drops it when zero, so 2.0 prints as 2.
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(finalFileSize) + " " + suffix;

    }

    // Input is milliseconds, and the sub-second part is truncated. 65000 gives "01:05" and 3725000
    // gives "01:02:05". The hour part appears only when nonzero, with two digits at least.
    public static String formatDuration(final long duration) {
        long durationSec = duration / 1000;

        // For 3725 s, hours is 1, minutes is 125/60 = 2 and seconds is 3725 − 3720 = 5.
        long hours = durationSec / 3600,
                minutes = hours > 0 ? (durationSec - (3600 * hours)) / 60 : durationSec / 60,
                seconds = durationSec - ((3600 * hours) + (minutes * 60));
        // Build an [hh:]mm:ss string
        StringBuilder time = new StringBuilder();
        if (hours == 0) {
            Log.d("TIME", "No hr");
        } else {
            time.append(hours < 10 ? "0" : "").append(hours).append(":");
        }
        if (minutes < 10) {
            time.append("0").append(minutes).append(":");
        } else {
            time.append(minutes).append(":");
        }

        if (seconds < 10) {
            time.append("0").append(seconds);
        } else {
            time.append(seconds);
        }
        return time.toString();
    }

    public static String nullToEmpty(final String data) {
        return isEmptyOrNull(data) ? "" : data;
    }

    public static String sanitizeForKey(final String data, final String defaultValue) {
        // Replaces the characters Firebase Realtime Database forbids in keys (. # $ [ ] /), plus
        // braces, with underscores. Only null takes defaultValue, so an empty string stays empty.
        return data != null
                ? data
                .replace(".", "_")
                .replace("#", "_")
                .replace("$", "_")
                .replace("{", "_")
                .replace("}", "_")
                .replace("/", "_")
                .replace("[", "_")
                .replace("]", "_")
                 : defaultValue;
    }

    public static boolean isEmptyOrNull(final String data) {
        // The literal text null counts as empty, which is what concatenating a null reference
        // produces.
        return data == null || data.equals("null") || data.length() == 0;
    }

    /**
     * Removes spaces, brackets and dashes from a phone number string. If it contains '+',
     * every occurrence of its first three characters (all of it, when shorter) is removed as well.
     *
     * @param context unused
     * @param data    string to be formated
     * @return formated phone number
     */
    public static String normalizePhoneNumber(final Context context, final String data) {

        if (data == null) {
            return "";
        }

        String finalData = "";
        if (!data.isEmpty()) {
            String dataTemp = data.trim()
                    .replace(" ", "")
                    .replace("(", "")
                    .replace(")", "");
            // Example: "+1 (555) 123-4567" becomes "+1555123-4567", the prefix is "+15", and the
            // result after removing dashes is "551234567".
            String countryCodePrefix = dataTemp.contains("+") ? dataTemp.substring(0, Math.min(3, dataTemp.length())) : "";
            finalData = dataTemp.replace(countryCodePrefix, "")
                    .replace("-", "");
        }
        return finalData;
    }

    public static String readRawResource(final int res) {
        StringBuilder text = new StringBuilder();
        try {
            InputStream inputStream = App.getInstance().getResources().openRawResource(res);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String nextLine;

            while ((nextLine = br.readLine()) != null) {
                // Lines are joined without separators, so line breaks in the resource are lost.
                text.append(nextLine);
            }
            br.close();
            inputStream.close();
        } catch (Exception exception) {
            // Any failure is logged and whatever was read before it is returned, so a missing
            // resource gives an empty string.
            exception.printStackTrace();
        }
        return text.toString();
    }

    public static void setPlainText(final String data, final TextView textView) {
        setText(data, textView, false);
    }

    public static void setText(final String data, final TextView textView, final boolean isHTML) {
        if (textView == null) {
            return;
        }

        String finalData = nullToEmpty(data);
        if (isHTML) {
            textView.setText(toSpanned(finalData));
        } else {
            textView.setText(nullToEmpty(finalData));
        }
        // Visibility follows the text the view ends up with, so null, an empty string, the text
        // null or HTML that renders to nothing all hide the view.
        textView.setVisibility(!isEmptyOrNull(textView.getText().toString()) ? View.VISIBLE : View.GONE);
    }
}
