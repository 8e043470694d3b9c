// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the outcome of a cast query, whose value
// comes through receive.
package com.bokecc.projection;

public interface ProjectionControlReceiveCallback extends ProjectionControlCallback {
    void receive(ProjectionIResponse response);
}
