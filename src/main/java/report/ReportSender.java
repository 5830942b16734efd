/*
 * Sends a title and a body as one JSON object by HTTP POST to the feedback path, on a new thread
 * per call, so send returns at once. Failures are only logged, never reported to the caller.
 */
package report;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import logging.Logger;

/**
 * Posts the user's feedback to the feedback endpoint, off the main thread. Its base URL is the
 * feedback_url string, or the feedback.url setting when one is given.
 */
public abstract class ReportSender {

    public static final String URL_SETTING = "feedback.url";

    public static void send(String title, String body) {
        // Resolved on the caller's thread at each call, so a changed feedback.url property applies
        // to the next send.
        String baseUrl = System.getProperty(URL_SETTING, App.getContext().getString(R.string.feedback_url));
        new Thread(() -> post(baseUrl + "/feedback", title, body), "ReportSender").start();
    }

    private static void post(String url, String title, String body) {
        try {
            // For example, title "Hi" and body "Ok" become {"title":"Hi","body":"Ok"} as UTF-8
            // bytes.
            byte[] json = new JSONObject().put("title", title).put("body", body).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json);
            }
            // getResponseCode waits for the server's answer; its status is only logged.
            Logger.tag("ReportSender").log("Feedback sent: %d", connection.getResponseCode());
            connection.disconnect();
        } catch (IOException | JSONException e) {
            Logger.tag("ReportSender").error(e);
        }
    }
}
