/*
 * Queued task that applies a remote session description, such as an answer, to the manager's peer
 * connection client; it does nothing if that client does not exist yet.
 */
package com.bokecc.stream.webrtc;

import org.webrtc.SessionDescription;

class SetRemoteDescriptionTask implements Runnable {
    private final CCWebRtcLiveManager owner;
    private final SessionDescription sdp;

    public SetRemoteDescriptionTask(CCWebRtcLiveManager owner,SessionDescription sessionDescription){
        this.owner = owner;
        this.sdp = sessionDescription;
    }
    @Override
    public void run() {
        if(owner.peerClient != null) {
            owner.peerClient.setRemoteDescription(sdp);
        }
    }
}
