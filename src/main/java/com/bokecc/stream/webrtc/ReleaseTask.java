/*
 * Queued task that runs the manager's releaseResources on the manager's executor thread.
 */
package com.bokecc.stream.webrtc;

class ReleaseTask implements Runnable {
    private final CCWebRtcLiveManager owner;

    public ReleaseTask(CCWebRtcLiveManager owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.releaseResources();
    }
}
