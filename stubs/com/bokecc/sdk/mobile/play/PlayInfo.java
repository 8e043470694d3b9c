// Stand-in for the video SDK's play info (outside SDK, not served): the URL being played and its definition.
package com.bokecc.sdk.mobile.play;

public class PlayInfo {
    private final String playUrl;
    private final int defaultDefinition;

    public PlayInfo(String playUrl, int defaultDefinition) {
        this.playUrl = playUrl;
        this.defaultDefinition = defaultDefinition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getDefaultDefinition() {
        return defaultDefinition;
    }
}
