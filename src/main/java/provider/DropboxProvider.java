package provider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cloud.brimeza.AuthFlow;
import cloud.brimeza.DropboxAuthFlow;

/**
 * Uploads to the app's Dropbox folder through the files/upload call of Dropbox's HTTP API. The
 * content server's base URL is the dropbox.url setting.
 */
public class DropboxProvider extends SyncProvider {

    public static final String URL_SETTING = "dropbox.url";

    @Override
    public boolean upload(AuthFlow auth, File file) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + ((DropboxAuthFlow) auth).getAccessToken());
        headers.put("Dropbox-API-Arg", "{\"path\": \"/" + file.getName() + "\", \"mode\": \"add\", \"autorename\": true}");
        headers.put("Content-Type", "application/octet-stream");
        String baseUrl = System.getProperty(URL_SETTING, "https://content.dropboxapi.com");
        return post(baseUrl + "/2/files/upload", headers, file);
    }
}
