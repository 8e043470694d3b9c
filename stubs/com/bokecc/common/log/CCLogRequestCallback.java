// Stand-in for the video SDK's log-request callback (outside SDK, not served): the outcome of sending a log.
package com.bokecc.common.log;

public interface CCLogRequestCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String message);
}
