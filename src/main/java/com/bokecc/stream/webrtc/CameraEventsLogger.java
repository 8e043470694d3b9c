/*
 * Receives camera events from the WebRTC capturer created in CCWebRtcLiveManager.startLocalVideo.
 * A camera error is reported to the manager's callback as an init failure with code -1; the other
 * events only build local strings or do nothing.
 */
package com.bokecc.stream.webrtc;

import org.webrtc.CameraVideoCapturer;

class CameraEventsLogger implements CameraVideoCapturer.CameraEventsHandler {
    private final CCWebRtcLiveManager owner;

    public CameraEventsLogger(CCWebRtcLiveManager owner){
        this.owner = owner;
    }
    @Override
    public void onCameraError(String s) {
        if (owner.getCallbackListener() != null) {
            owner.getCallbackListener().onInitFailure(-1);
        }
    }

    @Override
    public void onCameraDisconnected() {

    }

    @Override
    public void onCameraFreezed(String s) {
        String msg = "onCameraFreezed";
        msg = msg + s;
    }

    @Override
    public void onCameraOpening(String s) {
        String msg = "onCameraOpening";
        msg = msg + s;
    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onCameraClosed() {

    }
}
