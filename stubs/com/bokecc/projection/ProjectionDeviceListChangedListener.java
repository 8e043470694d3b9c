// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): told when a cast device appears or goes.
package com.bokecc.projection;

public interface ProjectionDeviceListChangedListener {
    void onDeviceAdded(ProjectionIDevice device);

    void onDeviceRemoved(ProjectionIDevice device);
}
