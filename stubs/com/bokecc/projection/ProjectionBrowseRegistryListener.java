// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the registry listener that turns found and lost
// devices into cast devices for the app's listener.
package com.bokecc.projection;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public class ProjectionBrowseRegistryListener implements RegistryListener {
    private ProjectionDeviceListChangedListener listener;

    public ProjectionBrowseRegistryListener() {
    }

    public void setOnDeviceListChangedListener(ProjectionDeviceListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, Device device) {
        if (listener != null) {
            listener.onDeviceAdded(new ProjectionDevice(device));
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, Device device) {
        if (listener != null) {
            listener.onDeviceRemoved(new ProjectionDevice(device));
        }
    }
}
