// Stand-in for cling's PositionInfo (cling-core, not served), under the short member names the app calls: a
// renderer's track length e() and elapsed time f(), in seconds.
package org.fourthline.cling.support.model;

public class PositionInfo {
    /**
     * Plain seconds here, while cling's PositionInfo keeps H:MM:SS strings and parses them.
     */
    private final long durationSeconds;
    private final long elapsedSeconds;

    public PositionInfo(long durationSeconds, long elapsedSeconds) {
        this.durationSeconds = durationSeconds;
        this.elapsedSeconds = elapsedSeconds;
    }

    /** Track length in seconds. */
    public long e() {
        return durationSeconds;
    }

    /** Elapsed time in seconds. */
    public long f() {
        return elapsedSeconds;
    }
}
