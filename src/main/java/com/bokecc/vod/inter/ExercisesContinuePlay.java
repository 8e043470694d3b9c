/*
 * Callback letting playback go on once the exercise dialog closes.
 */
package com.bokecc.vod.inter;

/**
 * Told when the exercise dialog closes and playback may go on.
 */
public interface ExercisesContinuePlay {
    void continuePlay();
}
