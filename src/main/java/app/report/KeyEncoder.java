package app.report;

import android.net.Uri;

public class KeyEncoder {

    /**
     * Encodes the API key as one URL path segment: everything but letters, digits and "_-!.~'()*"
     * is percent-encoded.
     */
    public static String encode(String apiKey) {
        return Uri.encode(apiKey);
    }
}
