/*
 * Holds one mutable duration that ProgressView reads on every redraw to size its bar.
 */
package com.bokecc.vod.view;

/**
 * The progress of the GIF recording shown by ProgressView: how long it has run (ms).
 */
public class ProgressObject {

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
