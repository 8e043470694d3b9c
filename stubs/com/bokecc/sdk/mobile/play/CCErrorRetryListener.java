// Stand-in for the video SDK's retry listener (outside SDK, not served): the player's own retry after an error starts and ends.
package com.bokecc.sdk.mobile.play;

public interface CCErrorRetryListener {
    void onErrorRetryStart();

    void onErrorRetryEnd();
}
