// Stand-in for the video SDK's VideoCopy (outside SDK, not served): one quality of a medium, read from its JSON
// entry, with the URLs it can be played from ("copies": [{"playurl","priority"}]), lowest priority value
// first. With https set, plain http URLs are given as https.
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoCopy {
    private final List<PlayUrlBean> copies = new ArrayList<>();

    public VideoCopy(JSONObject media, boolean https) {
        JSONArray array = media.optJSONArray("copies");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            String url = o.optString("playurl", null);
            if (https && url != null && url.startsWith("http://")) {
                url = "https://" + url.substring("http://".length());
            }
            copies.add(new PlayUrlBean(url, o.optInt("priority")));
        }
        Collections.sort(copies, new Comparator<PlayUrlBean>() {
            @Override
            public int compare(PlayUrlBean a, PlayUrlBean b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
    }

    public List<PlayUrlBean> getCopies() {
        return copies;
    }

    public static class PlayUrlBean {
        private String playurl;
        private int priority;

        public PlayUrlBean(String playurl, int priority) {
            this.playurl = playurl;
            this.priority = priority;
        }

        public String getPlayurl() {
            return playurl;
        }

        public int getPriority() {
            return priority;
        }
    }
}
