/*
 * Background job that fetches statistics JSON from url through HttpUtil and reports to the
 * InfoCollector's listener. An accuracy array is passed to onSuccess, while an empty response or
 * an error field goes to onError. The listener is checked for null before each call, so a
 * collector with no listener simply drops the result.
 */
package com.bokecc.sdk.mobile.play;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticsFetchTask implements Runnable {
    public final InfoCollector infoCollector;
    public final String url;

    public StatisticsFetchTask(InfoCollector infoCollector, String url) {
        this.infoCollector = infoCollector;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String result = HttpUtil.retrieve(url, 5000, null,
                    HttpUtil.HttpMethod.GET, false);
            // An empty or null response is reported as an error without any parsing.
            if(TextUtils.isEmpty(result)){
                if(InfoCollector.getListener(infoCollector) != null){
                    InfoCollector.getListener(infoCollector).onError("statistics result is null");
                }
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            // accuracy is checked before error, so a response with both keys counts as success. A
            // response with neither key produces no callback.
            if (jsonObject.has("accuracy")) {
                JSONArray accuracy = jsonObject.optJSONArray("accuracy");
                if(InfoCollector.getListener(infoCollector) != null){
                    InfoCollector.getListener(infoCollector).onSuccess(accuracy);
                }
            } else if(jsonObject.has("error")){
                String error = jsonObject.optString("error");
                if(InfoCollector.getListener(infoCollector) != null){
                    InfoCollector.getListener(infoCollector).onError(error);
                }
            }
        } catch (Exception e) {
            // Request, parse and listener exceptions are only printed here, so the listener hears
            // nothing in that case.
            e.printStackTrace();
        }

    }
}
