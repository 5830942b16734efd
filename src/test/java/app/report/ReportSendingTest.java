/*
 * Tests the error-report pipeline end to end against a LocalServer. Logged errors and warnings are
 * stored as JSON lines in report/<session id>/report.jsonl. On the next app start, or through
 * ReportSyncTask or ReportSendTask, each line is posted as an issue and then a device request
 * lists them as metadata, after which the stored files are deleted. The server URL reaches the app
 * through a system property that is read during startup. The server and its request log are shared
 * by every test, and the log is cleared before each one. idle() drains every looper so background
 * sends finish before the assertions run.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import crash.CrashLogger;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ReportSendingTest {
    /**
     * The request paths and the client.apiKey field checked below must carry this same value.
     */
    private static final String KEY = "YOUR_API_KEY";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same directory the app stores reports in, one subdirectory per session id; storedReport
     * writes into it.
     */
    private final File dir = new File(app.getFilesDir(), "report");
    /**
     * Static so a single server serves the whole class and its URL can be set before Robolectric
     * creates each test's application.
     */
    private static LocalServer server;

    /** Before Robolectric creates each test's App, whose start reads the setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer(0);
        System.setProperty(SessionUtil.URL_SETTING, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps later test classes from using this server's URL.
        System.clearProperty(SessionUtil.URL_SETTING);
        server.stop();
    }

    @Before
    public void forgetEarlierRequests() {
        // The server outlives each test, so requests from earlier tests would otherwise be counted
        // by received().
        server.requests().clear();
    }

    /** Waits for the background sends. */
    private static void idle() {
        // Sends may be posted to loopers other than the main one, so every known looper is idled.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    private List<JSONObject> received(String method, String path) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (LocalServer.Request request : server.requests()) {
            // Matching on the end of the path lets callers pass only the tail, so "/issue/earlier"
            // matches the full path that includes the key.
            if (request.method.equals(method) && request.path.endsWith(path)) {
                bodies.add(new JSONObject(request.body));
            }
        }
        return bodies;
    }

    /**
     * Appends the given lines to a session's report file and creates the directories if needed.
     * Append mode keeps lines the logger already wrote, so a malformed line can be slipped in
     * between real entries.
     */
    private File storedReport(String id, String... lines) throws Exception {
        File file = new File(dir, id + "/report.jsonl");
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file, true);
        for (String line : lines) {
            writer.write(line + "\n");
        }
        writer.close();
        return file;
    }

    @Test
    public void loggedErrorIsSentOnNextStartAsIssueWithMetadata() throws Exception {
        // Lets the app's startup finish so a session URL exists.
        idle();
        String url = SessionUtil.getSessionUrl().toString();
        // The session id is the last path segment of the session URL, and reports are stored under
        // that id.
        String sessionId = url.substring(url.lastIndexOf('/') + 1);

        // App planted the CrashlyticsLogTree when it started.
        Logger.tag("Recorder").error("disk full");
        // Debug output is dropped; only the error and the warning reach the report, as the later
        // assertions show.
        Logger.tag("Recorder").debug("not kept");
        // A non-JSON line lands between the error and the warning; exactly two issues are sent
        // later, so the bad line is skipped and the send does not stop at it.
        File report = storedReport(sessionId, "not json");
        Logger.tag("Recorder").warn("low battery");
        String stored = FileUtils.read(report);
        assertTrue(stored.contains("\"message\":\"disk full\""));
        assertFalse(stored.contains("not kept"));

        // Calling onCreate again acts as the next start, which sends the stored reports.
        app.onCreate();
        idle();

        List<JSONObject> issues = received("POST", "/intent/" + KEY + "/issue/" + sessionId);
        assertEquals(2, issues.size());
        assertEquals("Recorder", issues.get(0).getString("title"));
        assertEquals("disk full", issues.get(0).getString("message"));
        assertEquals("low battery", issues.get(1).getString("message"));
        assertEquals(KEY, issues.get(0).getJSONObject("client").getString("apiKey"));
        // Metadata entry 1 carries the second issue's id with type "bf_issue", so the metadata
        // follows the order of the issues.
        JSONArray metadata = received("POST", "/device/" + sessionId).get(0).getJSONArray("metadata");
        assertEquals(issues.get(1).getString("id"), metadata.getJSONObject(1).getString("id"));
        assertEquals("bf_issue", metadata.getJSONObject(1).getString("type"));
        // After a successful send, the whole session directory is removed, not just the file.
        assertFalse(report.getParentFile().exists());
    }

    @Test
    public void refusedSendKeepsReportForNextTry() throws Exception {
        File report = storedReport("earlier", "{\"title\":\"t\",\"message\":\"m\"}");
        // Refusing paths that contain "/issue/" makes the issue post fail, so the report must
        // survive and no device request may follow.
        server.refuse("/issue/");
        app.onCreate();
        idle();
        assertTrue(report.exists());
        assertEquals(0, received("POST", "/device/earlier").size());

        // Passing null lifts the refusal, so the next start sends the kept report.
        server.refuse(null);
        app.onCreate();
        idle();
        assertEquals("m", received("POST", "/issue/earlier").get(0).getString("message"));
        assertFalse(report.exists());
    }

    @Test
    public void syncSendsSessionBatchWithFullSendTimeThenDeletesItsFiles() throws Exception {
        ReportStore store = new ReportStore(dir, "current");
        // CrashLogger writes into the store's current session file, which the sync task then
        // reads.
        CrashLogger.start(store.session().file());
        CrashLogger.logError("Player", "no codec", null);

        // call() runs the sync on the test thread and returns its result, so no idling is needed
        // before checking the server.
        SendResult result = new ReportSyncTask(store, new ReportSender(KEY, server.getUrl()), KEY).call();

        assertEquals(true, result.getValue());
        JSONObject issue = received("POST", "/issue/current").get(0);
        assertEquals("no codec", issue.getString("message"));
        assertEquals(store.currentReport().getSendTime(), issue.getLong("timestamp"));
        // A timestamp above Integer.MAX_VALUE shows the full long send time was kept and not cut
        // down to an int.
        assertTrue(issue.getLong("timestamp") > Integer.MAX_VALUE);
        assertFalse(store.session().file().exists());
    }

    @Test
    public void sendReleasesEachReportOnce() throws Exception {
        // One stored report holding two lines.
        storedReport("earlier", "{\"message\":\"a\"}", "{\"message\":\"b\"}");
        final List<String> released = new ArrayList<>();
        // The subclass records every release call and still runs the store's own release.
        ReportStore store = new ReportStore(dir, "current") {
            @Override
            public synchronized void release(String id) {
                released.add(id);
                super.release(id);
            }
        };

        SendResult result = new ReportSendTask(store, new ReportSender(KEY, server.getUrl()), KEY, new IdSource(), new Settings(true)).call();

        // With two lines stored, the result value is 2, while release runs once for the single
        // report id.
        assertEquals(2, result.getValue());
        assertEquals(1, released.size());
    }
}
