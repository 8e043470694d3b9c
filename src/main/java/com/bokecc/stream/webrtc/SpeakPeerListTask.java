/*
 * Queued task that starts a call from a peer list. Only the first id is used: a
 * PeerConnectionClient is built for it from the manager's factory, ICE servers and local stream,
 * the manager becomes its observer, and an offer is created. An empty list does nothing.
 */
package com.bokecc.stream.webrtc;

import java.util.List;

class SpeakPeerListTask implements Runnable {
    private final CCWebRtcLiveManager owner;
    private final List remoteIds;

    public SpeakPeerListTask(CCWebRtcLiveManager owner,List remoteId){
        this.owner = owner;
        this.remoteIds = remoteId;
    }
    @Override
    public void run() {
        if (remoteIds.size() > 0) {
            owner._remoteId = (String) remoteIds.get(0);
            String message = "_remoteId:" + owner._remoteId;
            owner.peerClient = new PeerConnectionClient(owner.peerConnectionFactory, owner.iceServers,
                    owner._remoteId, owner.videoEnabled);
            owner.peerClient.setLocalStream(owner.localStream);
            owner.peerClient.setObserver(owner);
            owner.peerClient.createOffer();
        }
    }
}
