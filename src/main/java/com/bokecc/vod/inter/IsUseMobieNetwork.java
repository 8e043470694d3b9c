/*
 * Callback from the mobile-data prompt: keep playing, or exit playback.
 */
package com.bokecc.vod.inter;

/**
 * The choice of the mobile-data dialog: play on, or leave.
 */
public interface IsUseMobieNetwork {
    void continuePlay();

    void exit();
}
