// Stand-in for the video SDK's download exception (outside SDK, not served): an error code, a detail message
// for the log and a message for the user.
package com.bokecc.download;

public class HdHuodeException extends Exception {
    private final HdErrorCode errorCode;
    private final String detailMessage;

    public HdHuodeException(HdErrorCode errorCode, String detailMessage, String message) {
        super(message);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    public HdErrorCode getErrorCode() {
        return errorCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
