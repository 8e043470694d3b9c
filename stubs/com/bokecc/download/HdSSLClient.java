// Stand-in for the video SDK's connection helper HdSSLClient (outside SDK, not served): opens the HTTP(S)
// connection for a download URL with the platform's default TLS settings.
package com.bokecc.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HdSSLClient {
    private HdSSLClient() {
    }

    public static HttpURLConnection getUrlConnection(String url, URL parsed) throws IOException {
        return (HttpURLConnection) parsed.openConnection();
    }
}
