/*
 * Queued task that hands a remote ICE candidate to the manager's peer connection client; if no
 * client has been created yet, the candidate is dropped.
 */
package com.bokecc.stream.webrtc;

import org.webrtc.IceCandidate;

class AddIceCandidateTask implements Runnable {
    private final CCWebRtcLiveManager owner;
    private final IceCandidate candidate;

    public AddIceCandidateTask(CCWebRtcLiveManager owner,IceCandidate candidate){
        this.owner = owner;
        this.candidate = candidate;
    }
    @Override
    public void run() {
        if(owner.peerClient != null) {
            owner.peerClient.addIceCandidate(candidate);
        }
    }
}
