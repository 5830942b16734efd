package crash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes error, warning and info lines as JSON lines (title, raw, message, date) into the current
 * session's report file, which the report package sends on a later start. Enabled once
 * app.report.SessionUtil.init has opened a session. Debug, verbose and assert lines are not kept.
 */
public class CrashLogger {
    private static File reportFile;

    public static void start(File file) {
        reportFile = file;
    }

    public static boolean isEnabled() {
        return reportFile != null;
    }

    public static void logError(String tag, String message, Throwable t) {
        write("error", tag, message, t);
    }

    public static void logWarn(String tag, String message, Throwable t) {
        write("warning", tag, message, t);
    }

    public static void logInfo(String tag, String message, Throwable t) {
        write("info", tag, message, t);
    }

    public static void logDebug(String tag, String message, Throwable t) {
    }

    public static void logVerbose(String tag, String message, Throwable t) {
    }

    public static void logAssert(String tag, String message, Throwable t) {
    }

    /**
     * The title is the tag, raw holds the level, tag and stack trace as JSON text. A line that
     * cannot be written is lost: logging it would come back here.
     */
    private static synchronized void write(String level, String tag, String message, Throwable t) {
        try {
            JSONObject raw = new JSONObject()
                    .put("level", level)
                    .put("tag", tag)
                    .put("stackTrace", t == null ? null : android.util.Log.getStackTraceString(t));
            JSONObject line = new JSONObject()
                    .put("title", tag == null ? level : tag)
                    .put("raw", raw.toString())
                    .put("message", message)
                    .put("date", System.currentTimeMillis());
            reportFile.getParentFile().mkdirs();
            FileWriter writer = new FileWriter(reportFile, true);
            writer.write(line.toString() + "\n");
            writer.close();
        } catch (IOException | JSONException e) {
            // Lost, see above.
        }
    }
}
