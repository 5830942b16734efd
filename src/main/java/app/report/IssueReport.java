/*
 * Holds one issue's fields and turns them into the JSON object the report server receives; the
 * builder fills a single instance in place and build returns that same instance.
 */
package app.report;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One issue as the report server receives it. Built through builder(); the send tasks set the
 * timestamp and client just before sending.
 */
public class IssueReport {
    private UUID id;
    private String title;
    private String raw;
    private String message;
    private long timestamp;
    private ClientInfo client;
    private String type;

    public static Builder builder() {
        return new Builder();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClient(ClientInfo client) {
        this.client = client;
    }

    /**
     * Throws NullPointerException when id or client was never set, since both are dereferenced
     * here; a null title, raw, message or type makes JSONObject.put drop that key, and an unset
     * timestamp goes out as 0.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("id", id.toString())
                .put("title", title)
                .put("raw", raw)
                .put("message", message)
                .put("timestamp", timestamp)
                .put("client", client.toJson())
                .put("type", type);
    }

    /**
     * Each Builder wraps one IssueReport, so calling build twice returns the same object and later
     * setter calls still change it.
     */
    public static class Builder {
        private final IssueReport issue = new IssueReport();

        public Builder id(UUID id) {
            issue.id = id;
            return this;
        }

        public Builder title(String title) {
            issue.title = title;
            return this;
        }

        public Builder raw(String raw) {
            issue.raw = raw;
            return this;
        }

        public Builder message(String message) {
            issue.message = message;
            return this;
        }

        public Builder timestamp(long timestamp) {
            issue.timestamp = timestamp;
            return this;
        }

        public Builder client(ClientInfo client) {
            issue.client = client;
            return this;
        }

        public Builder type(String type) {
            issue.type = type;
            return this;
        }

        public IssueReport build() {
            return issue;
        }
    }
}
