/*
 * Log request callback that keeps a reference to an InitializeManager; its success and failure
 * handlers are both empty, so request results end here.
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.common.log.CCLogRequestCallback;

public class LogRequestCallback implements CCLogRequestCallback<String> {

    public final InitializeManager initializeManager;

    public LogRequestCallback(InitializeManager initializeManager) {
        this.initializeManager = initializeManager;
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
