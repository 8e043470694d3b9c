// Stand-in for the video SDK's InfoCollector (outside SDK, not served): holds the listener that the SDK's
// statistics fetch reports to (a JSON array of results, or an error text).
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public class InfoCollector {

    public interface StatisticsListener {
        void onSuccess(JSONArray result);

        void onError(String message);
    }

    private StatisticsListener listener;

    public void setListener(StatisticsListener listener) {
        this.listener = listener;
    }

    public static StatisticsListener getListener(InfoCollector collector) {
        return collector.listener;
    }
}
