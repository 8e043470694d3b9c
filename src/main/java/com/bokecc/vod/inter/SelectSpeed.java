/*
 * Callback giving the playback speed chosen in the dialog.
 */
package com.bokecc.vod.inter;

/**
 * The speed picked in the speed dialog.
 */
public interface SelectSpeed {
    void selectedSpeed(float speed);
}
