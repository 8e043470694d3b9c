// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the shared list of cast devices last found.
package com.bokecc.projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectionDeviceList {
    private static final ProjectionDeviceList INSTANCE = new ProjectionDeviceList();

    private List<ProjectionDevice> clingDeviceList = new ArrayList<>();

    public static ProjectionDeviceList getInstance() {
        return INSTANCE;
    }

    public synchronized void setClingDeviceList(Collection<ProjectionDevice> devices) {
        clingDeviceList = devices == null ? new ArrayList<ProjectionDevice>() : new ArrayList<>(devices);
    }
}
