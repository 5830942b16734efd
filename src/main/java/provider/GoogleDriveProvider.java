package provider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cloud.brimeza.AuthFlow;
import cloud.brimeza.GoogleAuthFlow;

/**
 * Uploads to Google Drive through the simple upload of its HTTP API. The server's base URL is the
 * drive.url setting.
 */
public class GoogleDriveProvider extends SyncProvider {

    public static final String URL_SETTING = "drive.url";

    @Override
    public boolean upload(AuthFlow auth, File file) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + ((GoogleAuthFlow) auth).getAccessToken());
        headers.put("Content-Type", "audio/wav");
        String baseUrl = System.getProperty(URL_SETTING, "https://www.googleapis.com");
        return post(baseUrl + "/upload/drive/v3/files?uploadType=media", headers, file);
    }
}
