/*
 * Callback giving the chosen episode's title, id, cover, time and seconds.
 */
package com.bokecc.vod.inter;

/**
 * The episode picked in the episode dialog.
 */
public interface SelectVideo {
    void selectedVideo(String title, String videoId, String cover, String videoTime, int seconds);
}
