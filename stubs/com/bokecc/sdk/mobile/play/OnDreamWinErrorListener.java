// Stand-in for the video SDK's playback-error listener (outside SDK, not served): SDK-level errors with a numeric code.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {
    void onPlayError(HuodeException error);
}
