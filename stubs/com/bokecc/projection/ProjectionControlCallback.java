// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the outcome of a cast control call.
package com.bokecc.projection;

public interface ProjectionControlCallback {
    void success(ProjectionIResponse response);

    void fail(ProjectionIResponse response);
}
