package app.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client an issue is sent for, named by its API key.
 */
public class ClientInfo {
    private final String apiKey;

    public ClientInfo(String apiKey) {
        this.apiKey = apiKey;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("apiKey", apiKey);
    }
}
