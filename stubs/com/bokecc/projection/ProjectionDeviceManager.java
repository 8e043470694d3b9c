// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the holder of the device being cast to. This
// machine has no TV, so none is ever chosen.
package com.bokecc.projection;

public class ProjectionDeviceManager {
    public ProjectionDeviceManager() {
    }
}
