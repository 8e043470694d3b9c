// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the controls sent to the chosen renderer
// (state 1 playing, 2 paused, 3 stopped). No renderer can be chosen on this machine, so every call fails.
package com.bokecc.projection;

public class ProjectionPlayControl {
    private int currentState = 3;

    public ProjectionPlayControl() {
    }

    public void playNew(String url, ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void play(ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void pause(ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void stop(ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void seek(int positionMs, ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void setVolume(int volume, ProjectionControlCallback callback) {
        noDevice(callback);
    }

    public void getVolume(ProjectionControlReceiveCallback callback) {
        noDevice(callback);
    }

    public void getPositionInfo(ProjectionControlReceiveCallback callback) {
        noDevice(callback);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int state) {
        this.currentState = state;
    }

    private static void noDevice(ProjectionControlCallback callback) {
        if (callback != null) {
            callback.fail(new ProjectionBaseClingResponse<String>("no renderer chosen"));
        }
    }
}
