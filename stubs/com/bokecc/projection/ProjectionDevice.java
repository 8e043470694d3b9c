// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): a cast device found on the network (a cling
// device), equal to another for the same device.
package com.bokecc.projection;

import org.fourthline.cling.model.meta.Device;

public class ProjectionDevice implements ProjectionIDevice {
    private final Device device;

    public ProjectionDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectionDevice
                && ((ProjectionDevice) o).device.getIdentity().equals(device.getIdentity());
    }

    @Override
    public int hashCode() {
        return device.getIdentity().hashCode();
    }
}
