// Stand-in for the video SDK's marquee step (outside SDK, not served): one move of the marquee from a start to
// an end position and alpha (positions as fractions of the player's width/height) over a duration in ms.
package com.bokecc.sdk.mobile.play;

public class MarqueeAction {
    private long duration;
    private float start_xpos;
    private float start_ypos;
    private float start_alpha = 1f;
    private float end_xpos;
    private float end_ypos;
    private float end_alpha = 1f;

    public long getDuration() {
        return duration;
    }

    public float getStart_xpos() {
        return start_xpos;
    }

    public float getStart_ypos() {
        return start_ypos;
    }

    public float getStart_alpha() {
        return start_alpha;
    }

    public float getEnd_xpos() {
        return end_xpos;
    }

    public float getEnd_ypos() {
        return end_ypos;
    }

    public float getEnd_alpha() {
        return end_alpha;
    }
}
