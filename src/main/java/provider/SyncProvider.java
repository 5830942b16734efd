package provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import cloud.brimeza.AuthFlow;

/**
 * A cloud service that the recordings are uploaded to.
 */
public abstract class SyncProvider {

    /**
     * Uploads the file with the credentials of the signed-in flow; true when the service took it.
     */
    public abstract boolean upload(AuthFlow auth, File file) throws IOException;

    /** POSTs the file's bytes with these headers; true on a 2xx answer. */
    static boolean post(String url, Map<String, String> headers, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return connection.getResponseCode() / 100 == 2;
        } finally {
            connection.disconnect();
        }
    }
}
