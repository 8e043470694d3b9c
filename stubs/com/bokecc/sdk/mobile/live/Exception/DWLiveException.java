// Stand-in for the live SDK's error type (outside code that no registry serves): only the members the app calls.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {

    public DWLiveException(String message) {
        super(message == null ? "登录失败" : message);
    }
}
