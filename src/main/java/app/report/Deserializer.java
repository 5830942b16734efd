package app.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings file, {"enabled": false} for example. A missing "enabled" means enabled.
 */
public class Deserializer {
    public Settings deserialize(String json) {
        try {
            return new Settings(new JSONObject(json).optBoolean("enabled", true));
        } catch (JSONException e) {
            throw new ReportException(e.getMessage());
        }
    }
}
