// Stand-in for the video SDK's HTTP helper HttpUtil (outside SDK, not served): one blocking request that
// returns the reply body, or null on any failure; the SDK's statistics/log helpers use it. Hands on to OkHttp.
package com.bokecc.sdk.mobile.util;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpUtil {
    public enum HttpMethod {
        GET, POST
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    /** With https set, a plain http URL is asked over https. */
    public static String retrieve(String url, int timeoutMs, Map<String, String> headers, HttpMethod method,
            boolean https) {
        try {
            if (https && url.startsWith("http://")) {
                url = "https://" + url.substring("http://".length());
            }
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build();
            Request.Builder request = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    request.addHeader(h.getKey(), h.getValue());
                }
            }
            if (method == HttpMethod.POST) {
                request.post(RequestBody.create(null, new byte[0]));
            }
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return response.body().string();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
