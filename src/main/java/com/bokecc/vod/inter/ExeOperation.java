/*
 * Callback choice: start the exercise now, or keep listening.
 */
package com.bokecc.vod.inter;

/**
 * The choice of the "do the exercise?" dialog: do it now, or keep listening.
 */
public interface ExeOperation {
    void doExe();

    void listenClass();
}
