// Stand-in for the video SDK's exception (outside SDK, not served): an error with a numeric code (101-113 for playback) and a
// detail message.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final int errorCode;
    private final String detailMessage;

    public HuodeException(int errorCode, String message, String detailMessage) {
        super(message);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getIntErrorCode() {
        return errorCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
