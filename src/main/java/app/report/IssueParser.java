package app.report;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one stored JSON line (title, raw, message, date) into a crash issue with a new id, with
 * the same defaults as ReportSendTask. A line that is not JSON gives null.
 */
public class IssueParser {
    public IssueReport parse(String line) {
        try {
            JSONObject json = new JSONObject(line);
            return IssueReport.builder()
                    .id(UUID.randomUUID())
                    .title(json.optString("title", "Crash Report"))
                    .raw(json.optString("raw", "{}"))
                    .message(json.optString("message", ""))
                    .type("crash")
                    .build();
        } catch (JSONException e) {
            Log.warn(e);
            return null;
        }
    }
}
