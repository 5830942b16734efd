/*
 * Sends stored reports to the server over HttpURLConnection: nextSendTime reads a report's send
 * time, sendIssue posts one issue at once, and saveMetadata only queues records per report id
 * until sendMetadata posts them in one body. I/O and JSON failures become ReportException for the
 * send time and StopSendException for sends. Both metadata methods are synchronized because they
 * share the map.
 */
package app.report;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the report server at baseUrl. A report's device URL gives its send time (GET) and takes
 * its metadata (POST); its issue URL takes its issues. Any answer but 2xx is a refusal.
 */
public class ReportSender {
    private final ApiUrls urls;
    /**
     * Records waiting per report id; an entry exists from the first saveMetadata until a
     * successful sendMetadata removes it.
     */
    private final Map<String, List<CrashReport>> metadata = new HashMap<>();

    public ReportSender(String apiKey, String baseUrl) {
        this.urls = new ApiUrls(apiKey, baseUrl);
    }

    /**
     * The server's answer is its clock, in milliseconds.
     */
    public long nextSendTime(PendingReport report) {
        try {
            // The answer is trimmed before parsing, so a trailing newline is accepted; non-numeric
            // text throws NumberFormatException, wrapped like an I/O failure.
            return Long.parseLong(request("GET", urls.deviceUrl(report.getId()), null).trim());
        } catch (IOException | NumberFormatException e) {
            throw new ReportException(e.toString());
        }
    }

    /**
     * Keeps the records until sendMetadata sends them as one batch.
     */
    public synchronized void saveMetadata(List<CrashReport> reports, PendingReport report) {
        // Creates the list on first use, so later calls for the same report append rather than
        // replace.
        if (!metadata.containsKey(report.getId())) {
            metadata.put(report.getId(), new ArrayList<CrashReport>());
        }
        metadata.get(report.getId()).addAll(reports);
    }

    public void sendIssue(IssueReport issue, PendingReport report) {
        try {
            request("POST", urls.issueUrl(report.getId()), issue.toJson().toString());
        } catch (IOException | JSONException e) {
            throw new StopSendException(e.toString());
        }
    }

    /**
     * Sends the report's kept metadata with the client; on success they are dropped.
     */
    public synchronized void sendMetadata(PendingReport report, ClientInfo client) {
        JSONArray records = new JSONArray();
        // A report with nothing saved still posts, with an empty metadata array.
        List<CrashReport> reports = metadata.containsKey(report.getId()) ? metadata.get(report.getId()) : new ArrayList<CrashReport>();
        try {
            for (CrashReport crashReport : reports) {
                records.put(new JSONObject()
                        .put("id", crashReport.getId())
                        .put("type", crashReport.getType())
                        .put("level", crashReport.getLevel())
                        .put("date", crashReport.getDate().getTime()));
            }
            request("POST", urls.deviceUrl(report.getId()), new JSONObject().put("client", client.toJson()).put("metadata", records).toString());
        } catch (IOException | JSONException e) {
            throw new StopSendException(e.toString());
        }
        // Reached only when request returned, so a refused POST leaves the records queued for the
        // next call.
        metadata.remove(report.getId());
    }

    private String request(String method, URL url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 is 2 and passes, 301 / 100 is 3
            // and throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, so each request frees its connection.
            connection.disconnect();
        }
    }
}
