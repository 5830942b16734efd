package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.net.URL;

import crash.CrashLogger;

/**
 * Opens a session on each start and sends what earlier sessions stored.
 */
public class SessionUtil {
    /** The system property naming the report server's base URL, e.g. http://127.0.0.1:8089. */
    public static final String URL_SETTING = "report.url";

    private static URL sessionUrl;

    /**
     * Opens a new session folder under files/report and points CrashLogger at its report file.
     * When the URL setting names a server, a background thread then sends the pending reports and
     * the session batch; without it nothing is sent and the session URL is null. The file
     * files/report/settings.json, when present, can turn sending off.
     */
    public static void init(Context context, final String apiKey, boolean debug) {
        Log.debug = debug;
        final File dir = new File(context.getFilesDir(), "report");
        final IdSource idSource = new IdSource();
        final ReportStore store = new ReportStore(dir, idSource.get());
        CrashLogger.start(store.session().file());

        String baseUrl = System.getProperty(URL_SETTING);
        if (baseUrl == null) {
            sessionUrl = null;
            return;
        }
        sessionUrl = new ApiUrls(apiKey, baseUrl).deviceUrl(store.currentReport().getId());
        final ReportSender sender = new ReportSender(apiKey, baseUrl);
        HandlerThread thread = new HandlerThread("report");
        thread.start();
        new Handler(thread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                Settings settings = new ReportFileReader(new Deserializer()).read(new File(dir, "settings.json"));
                if (settings == null) {
                    settings = new Settings(true);
                }
                new ReportSendTask(store, sender, apiKey, idSource, settings).call();
                if (settings.isEnabled()) {
                    new ReportSyncTask(store, sender, apiKey).call();
                }
            }
        });
    }

    /**
     * The current session's device URL on the report server; its last segment is the session id.
     */
    public static URL getSessionUrl() {
        return sessionUrl;
    }
}
