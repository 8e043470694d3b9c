// Stand-in for the video SDK's play-mode listener (outside SDK, not served): told which mode (audio or video) applies.
package com.bokecc.sdk.mobile.play;

public interface OnPlayModeListener {
    void onPlayMode(MediaMode mediaMode);
}
