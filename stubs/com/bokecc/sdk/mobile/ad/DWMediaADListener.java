// Stand-in for the video SDK's ad listener (outside SDK, not served): the front, pause and end ads of a video,
// or the error that there is none.
package com.bokecc.sdk.mobile.ad;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DWMediaADListener {
    void onFrontAD(FrontADInfo info);

    void onFrontADError(HuodeException e);

    void onPauseAD(PauseADInfo info);

    void onPauseADError(HuodeException e);

    void onEndAD(EndADInfo info);

    void onEndADError(HuodeException e);
}
