// Stand-in for the video SDK's media mode (outside SDK, not served): play the audio or the video copy of a lesson.
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    AUDIO, VIDEO
}
