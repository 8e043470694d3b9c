// Stand-in for the video SDK's download utilities (outside SDK, not served): an exception's full text for the
// log, and the user agent the downloader sends.
package com.bokecc.download;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class HdUtil {
    private HdUtil() {
    }

    public static String getDetailMessage(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null || agent.isEmpty() ? "Android" : agent;
    }
}
