// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the entry point that holds the UPnP service,
// the device registry and the chosen-device manager. A search finds no renderer here (this machine has no
// network TV), so the registry stays empty unless something adds a device to it.
package com.bokecc.projection;

import android.content.Context;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectionManager {
    private static final ProjectionManager INSTANCE = new ProjectionManager();

    private final Registry registry = new Registry();
    private ProjectionUpnpService upnpService;
    private ProjectionDeviceManager deviceManager;

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ProjectionUpnpService service) {
        this.upnpService = service;
    }

    public void setDeviceManager(ProjectionDeviceManager manager) {
        this.deviceManager = manager;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Looks for renderers through the bound service; with no network TV on this machine it finds none. */
    public void searchDevices() {
    }

    /** The renderers found so far. */
    public Collection<ProjectionDevice> getDmrDevices() {
        List<ProjectionDevice> out = new ArrayList<>();
        for (Device device : registry.getDevices()) {
            out.add(new ProjectionDevice(device));
        }
        return out;
    }

    /** Subscribes to the chosen renderer's transport events; none can be chosen here. */
    public void registerAVTransport(Context context) {
    }

    /** Subscribes to the chosen renderer's volume events; none can be chosen here. */
    public void registerRenderingControl(Context context) {
    }

    public void destroy() {
        registry.C();
        upnpService = null;
        deviceManager = null;
    }
}
