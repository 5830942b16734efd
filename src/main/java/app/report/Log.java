package app.report;

/**
 * The package's own warnings go straight to logcat, not through logging.Logger, whose planted
 * CrashlyticsLogTree would write them back into the report. Only when init asked for debug output.
 */
public class Log {
    static boolean debug;

    public static void warn(Throwable t) {
        if (debug) {
            android.util.Log.w("Report", t);
        }
    }
}
