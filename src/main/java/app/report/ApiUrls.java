/*
 * Builds endpoint URLs of the form base/intent/encodedKey/path/id, encoding the API key once in
 * the constructor and reusing it for every URL.
 */
package app.report;

import java.net.MalformedURLException;
import java.net.URL;

public class ApiUrls {
    public ApiUrls(String apiKey, String baseUrl) {
        this.baseUrl = baseUrl;
        this.encodedKey = KeyEncoder.encode(apiKey);
    }

    private final String baseUrl;
    private final String encodedKey;

    /**
     * A slash is added only when the base lacks one, and the intent segment only when the base
     * doesn't already contain that word anywhere; e.g. base X/api and id 7 give
     * X/api/intent/K/device/7 with K the encoded key. A malformed result returns null.
     */
    private URL buildUrl(String path, String id) {
        URL url;
        try {
            StringBuilder baseUrlBuilder = new StringBuilder(baseUrl);
            if (!baseUrl.endsWith("/")) {
                baseUrlBuilder.append("/");
            }
            if (!baseUrl.contains("intent")) {
                baseUrlBuilder.append("intent").append("/");
            }
            StringBuilder urlBuilder = baseUrlBuilder
                    .append(encodedKey)
                    .append("/")
                    .append(path)
                    .append("/")
                    .append(id);
            url = new URL(urlBuilder.toString());
        } catch (MalformedURLException e) {
            url = null;
        }
        return url;
    }

    public URL deviceUrl(String id) {
        return buildUrl("device", id);
    }

    public URL issueUrl(String id) {
        return buildUrl("issue", id);
    }
}
