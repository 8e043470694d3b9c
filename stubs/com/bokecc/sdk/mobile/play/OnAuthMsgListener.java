// Stand-in for the video SDK's playback-authorisation listener (outside SDK, not served): enable (1 allowed, 0 not), free-watch
// seconds, a message and an optional marquee.
package com.bokecc.sdk.mobile.play;

public interface OnAuthMsgListener {
    void onAuthMsg(int enable, int freeWatchTime, String message, MarqueeInfo marqueeInfo);
}
