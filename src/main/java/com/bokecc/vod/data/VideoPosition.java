/*
 * Stores a saved playback position for one video id and is written through VideoPosition_ and
 * VideoPositionCursor.
 */
package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;

/**
 * 播放视频的位置
 */
@Entity
public class VideoPosition {

    /**
     * Starts at 0; VideoPositionCursor.put writes the assigned key here.
     */
    public long id;

    public String videoId;

    public int position;// 播放的位置

    public VideoPosition() {}

    public VideoPosition(String videoId, int position) {
        this.videoId = videoId;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
