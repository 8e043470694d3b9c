/*
 * Requests the more-settings panel sends to the player: network check, download, projection,
 * audio/video switch, and brightness, subtitle and size values.
 */
package com.bokecc.vod.inter;

/**
 * What the player's "more settings" panel asks the player to do.
 */
public interface MoreSettings {
    void checkNetWork();

    void downloadVideo();

    void landScapeProjection();

    void playAudioOrVideo();

    void setBrightness(int brightness);

    void setSubTitle(int subtitle);

    void setVideoSize(int videoSize);
}
