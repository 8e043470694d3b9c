// Stand-in for the video SDK's ad loader DWMediaAD (outside SDK, not served). It asks the app's backend for a
// video's ads: GET https://api.learning.example/newclass/vod_ad?userid=..&videoid=..&type=front|pause, reply
// {"err":0,"msg":"","data":{"canskip":0|1,"skiptime":s,"time":s,"canclick":0|1,"ad":[{"material":url,
// "clickurl":url}]}}. A reply with err != 0, no data or an empty "ad" list, or a failed request, means no ad:
// the ...Error callback. The answer reaches the listener on the main thread.
package com.bokecc.sdk.mobile.ad;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.exception.HuodeException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DWMediaAD {
    static final String AD_URL = "https://api.learning.example/newclass/vod_ad";
    static final int NO_AD = 201;
    static final int REQUEST_FAILED = 202;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final DWMediaADListener listener;
    private final String userId;
    private final String videoId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DWMediaAD(DWMediaADListener listener, String userId, String videoId) {
        this.listener = listener;
        this.userId = userId;
        this.videoId = videoId;
    }

    public void getFrontAD() {
        request("front");
    }

    public void getPauseAD() {
        request("pause");
    }

    private void request(final String type) {
        HttpUrl url = HttpUrl.get(AD_URL).newBuilder()
                .addQueryParameter("userid", userId == null ? "" : userId)
                .addQueryParameter("videoid", videoId == null ? "" : videoId)
                .addQueryParameter("type", type)
                .build();
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(type, null, new HuodeException(REQUEST_FAILED, "ad request failed", String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(type, null, new HuodeException(REQUEST_FAILED, "ad request failed",
                                "http " + response.code()));
                        return;
                    }
                    JSONObject o = new JSONObject(body);
                    JSONObject data = o.optJSONObject("data");
                    JSONArray ads = data == null ? null : data.optJSONArray("ad");
                    List<String[]> items = new ArrayList<>();
                    for (int i = 0; ads != null && i < ads.length(); i++) {
                        JSONObject a = ads.optJSONObject(i);
                        if (a != null) {
                            items.add(new String[] {a.optString("material"), a.optString("clickurl")});
                        }
                    }
                    if (o.optInt("err", -1) != 0 || items.isEmpty()) {
                        deliver(type, null, new HuodeException(NO_AD, "no ad", o.optString("msg")));
                        return;
                    }
                    if ("front".equals(type)) {
                        List<FrontADInfo.AdBean> beans = new ArrayList<>();
                        for (String[] item : items) {
                            beans.add(new FrontADInfo.AdBean(item[0], item[1]));
                        }
                        deliver(type, new FrontADInfo(beans, data.optInt("canskip"), data.optInt("skiptime"),
                                data.optInt("time"), data.optInt("canclick")), null);
                    } else {
                        List<PauseADInfo.AdBean> beans = new ArrayList<>();
                        for (String[] item : items) {
                            beans.add(new PauseADInfo.AdBean(item[0], item[1]));
                        }
                        deliver(type, new PauseADInfo(beans), null);
                    }
                } catch (Exception e) {
                    deliver(type, null, new HuodeException(REQUEST_FAILED, "ad reply unreadable", String.valueOf(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final String type, final Object info, final HuodeException error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if ("front".equals(type)) {
                    if (error != null) {
                        listener.onFrontADError(error);
                    } else {
                        listener.onFrontAD((FrontADInfo) info);
                    }
                } else if (error != null) {
                    listener.onPauseADError(error);
                } else {
                    listener.onPauseAD((PauseADInfo) info);
                }
            }
        });
    }
}
