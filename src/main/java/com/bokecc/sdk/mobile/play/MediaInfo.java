/*
 * Sorts one item's media copies into video and audio maps keyed by quality, picks the definition
 * to play and hands out play URLs. currentDefinition selects a copy in whichever map the caller
 * queries, and currentIndex selects one URL in that copy's list. nextVideoUrl and nextAudioUrl
 * step currentIndex forward to fall back to another URL, wrapping to 0 past the end. Changing the
 * definition or the mode resets currentIndex to 0.
 */
package com.bokecc.sdk.mobile.play;

import android.text.TextUtils;

import com.bokecc.common.utils.Tools;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
    private static final String TAG = "g";

    private TreeMap<Integer, VideoCopy> videoCopies;// 视频拷贝
    private TreeMap<Integer, VideoCopy> audioCopies = new TreeMap<Integer, VideoCopy>();// 音频拷贝
    /**
     * Quality key used for lookups in both maps; it stays 0 when no default is given and the map
     * for the chosen mode is empty.
     */
    private int currentDefinition;
    private MediaMode mediaMode;

    /**
     * Shared by the video and audio getters, so both read the same position.
     */
    private int currentIndex = 0;

    public MediaInfo(JSONArray mediaArray, Integer defaultDefinition, MediaMode defaultMode, boolean isHttps)
            throws JSONException {
        videoCopies = new TreeMap<Integer, VideoCopy>();
        Tools.logi(TAG, "MediaInfo jsonObject:" + mediaArray.toString());
        Tools.logi(TAG, "MediaInfo defaultDefinition:" + defaultDefinition);
        Tools.logi(TAG, "MediaInfo defaultMode:" + defaultMode);
        Tools.logi(TAG, "MediaInfo isHttps:" + isHttps);
        for (int i = 0; i < mediaArray.length(); i++) {
            JSONObject mediaJsonObject = mediaArray.getJSONObject(i);
            // A missing or non-integer quality makes getInt throw, which aborts construction with
            // JSONException; a repeated quality within one media type overwrites the earlier copy.
            VideoCopy copy = new VideoCopy( mediaJsonObject, isHttps);
            // mediatype "2" marks an audio copy
            String mediatype = mediaJsonObject.optString("mediatype");
            if ("2".equals(mediatype)) {
                this.audioCopies.put(mediaJsonObject.getInt("quality"), copy);
            } else {
                this.videoCopies.put(mediaJsonObject.getInt("quality"), copy);
            }
        }
        this.mediaMode = defaultMode;
        // A requested definition that the mode's map lacks falls back to the lowest quality key,
        // because TreeMap keeps keys ascending. Example: video qualities {10, 20} with default 30
        // gives 10. If that map is empty, the requested value is kept.
        if (defaultDefinition != null && defaultDefinition != 0) {
            if (this.mediaMode == MediaMode.AUDIO) {
                if (this.audioCopies.size() > 0
                        && this.audioCopies.containsKey(defaultDefinition) == false) {
                    defaultDefinition = this.audioCopies.firstEntry().getKey();
                }
            } else {
                if (this.videoCopies.size() > 0
                        && this.videoCopies.containsKey(defaultDefinition) == false) {
                    defaultDefinition = this.videoCopies.firstEntry().getKey();
                }
            }
            currentDefinition = defaultDefinition;
        } else {
            // With no usable default, the lowest quality of the mode's map is taken; an empty map
            // returns early and leaves currentDefinition at 0.
            if (this.mediaMode == MediaMode.AUDIO) {
                if (MediaMode.AUDIO == this.mediaMode && this.audioCopies.size() > 0) {
                    currentDefinition = this.audioCopies.firstEntry().getKey();
                } else {
                    return;
                }
            } else {
                if (this.videoCopies.size() > 0) {
                    currentDefinition = this.videoCopies.firstEntry().getKey();
                } else {
                    return;
                }
            }
        }
    }

    public int getCurrentDefinition() {
        return this.currentDefinition;
    }

    /**
     * Only a real change resets the URL index, so setting the same definition again keeps the
     * current fallback position.
     */
    public void setCurrentDefinition(int currentDefinition) {
        if(this.currentDefinition != currentDefinition){
            currentIndex = 0;
        }
        this.currentDefinition = currentDefinition;
    }

    public boolean hasVideo() {
        if (videoCopies == null) {
            return false;
        }
        return videoCopies.size() > 0;
    }

    /**
     * Looks up the copy for currentDefinition and wraps currentIndex to 0 when it is past the
     * list. Returns null when there is no video, no copy at that quality, an empty list, a null
     * entry or an empty URL.
     */
    public String getVideoUrl() {
        if (!hasVideo()) {
            return null;
        }
        VideoCopy copy = this.videoCopies.get(this.currentDefinition);
        if (copy == null) {
            return null;
        }
        List<VideoCopy.PlayUrlBean> copies = copy.getCopies();
        if (copies == null || copies.size() <= 0) {
            return null;
        }
        if (copies.size() <= currentIndex) {
            currentIndex = 0;
        }
        if (copies.get(currentIndex) == null) {
            return null;
        }
        if (!TextUtils.isEmpty(copies.get(currentIndex).getPlayurl())) {
            return copies.get(currentIndex).getPlayurl();
        }
        return null;
    }

    /**
     * Follows the same lookups as getVideoUrl but returns the entry's priority, or 0 on any miss.
     * It reads currentIndex as it is, without wrapping it.
     */
    public int getVideoPriority() {
        if (!hasVideo()) {
            return 0;
        }
        VideoCopy copy = this.videoCopies.get(this.currentDefinition);
        if (copy == null) {
            return 0;
        }
        List<VideoCopy.PlayUrlBean> copies = copy.getCopies();
        if (copies == null || copies.size() <= 0) {
            return 0;
        }
        if (copies.get(currentIndex) == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(copies.get(currentIndex).getPlayurl())) {
            return copies.get(currentIndex).getPriority();
        }
        return 0;
    }

    public boolean hasAudio() {
        return audioCopies != null && audioCopies.size() > 0;
    }

    /**
     * Same steps as getVideoUrl, applied to the audio map with the same currentDefinition and
     * currentIndex.
     */
    public String getAudioUrl() {
        if (!this.hasAudio()) {
            return null;
        }
        VideoCopy copy = this.audioCopies.get(this.currentDefinition);
        if (copy == null) {
            return null;
        }
        List<VideoCopy.PlayUrlBean> copies = copy.getCopies();
        if (copies == null || copies.size() <= 0) {
            return null;
        }
        if (copies.size() <= currentIndex) {
            currentIndex = 0;
        }
        if (copies.get(currentIndex) == null) {
            return null;
        }
        if (!TextUtils.isEmpty(copies.get(currentIndex).getPlayurl())) {
            return copies.get(currentIndex).getPlayurl();
        }
        return null;
    }

    /**
     * Audio counterpart of getVideoPriority, which likewise reads currentIndex without wrapping
     * it.
     */
    public int getAudioPriority() {
        if (!this.hasAudio()) {
            return 0;
        }
        VideoCopy copy = this.audioCopies.get(this.currentDefinition);
        if (copy == null) {
            return 0;
        }
        List<VideoCopy.PlayUrlBean> copies = copy.getCopies();
        if (copies == null || copies.size() <= 0) {
            return 0;
        }
        if (copies.get(currentIndex) == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(copies.get(currentIndex).getPlayurl())) {
            return copies.get(currentIndex).getPriority();
        }
        return 0;
    }

    /**
     * Switching mode moves to the lowest quality of the new mode's map and drops the previously
     * chosen definition. If that map is empty, the old definition stays, but the index is still
     * reset.
     */
    public void setMediaMode(MediaMode currentMode) {
        this.mediaMode = currentMode;
        if (MediaMode.AUDIO == this.mediaMode) {
            if (this.audioCopies.size() > 0) {
                this.currentDefinition = this.audioCopies.firstEntry().getKey();
            }
        } else if (this.videoCopies.size() > 0){
            this.currentDefinition = this.videoCopies.firstEntry().getKey();
        }
        currentIndex = 0;
    }

    /**
     * Moves on to the next URL of the same copy. Example with 3 URLs at index 2: index becomes 3,
     * and getVideoUrl wraps it back to 0.
     */
    public String nextVideoUrl() {
        currentIndex = currentIndex + 1;
        return getVideoUrl();
    }

    public String nextAudioUrl() {
        currentIndex = currentIndex + 1;
        return getAudioUrl();
    }


    /**
     * Returns the internal map itself, so changes made by the caller alter this object's lookups.
     */
    public TreeMap<Integer, VideoCopy> getVideoCopies() {
        return videoCopies;
    }

    public TreeMap<Integer, VideoCopy> getAudioCopies() {
        return audioCopies;
    }
}
