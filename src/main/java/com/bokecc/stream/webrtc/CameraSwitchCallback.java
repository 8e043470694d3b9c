/*
 * Receives the asynchronous result of CCWebRtcLiveManager.switchCamera and only logs whether the
 * switch finished or failed, along with the reported flag or error text.
 */
package com.bokecc.stream.webrtc;

import com.bokecc.common.utils.Tools;

import org.webrtc.CameraVideoCapturer;

class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    private final CCWebRtcLiveManager owner;

    public CameraSwitchCallback(CCWebRtcLiveManager owner){
        this.owner = owner;
    }
    @Override
    public void onCameraSwitchDone(boolean b) {
        Tools.log("sdk_vendor_RTC","onCameraSwitchDone?b="+b);
    }

    @Override
    public void onCameraSwitchError(String s) {
        Tools.log("sdk_vendor_RTC","onCameraSwitchError?error="+s);
    }
}
