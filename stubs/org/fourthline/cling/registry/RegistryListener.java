// Stand-in for cling's RegistryListener (cling-core, not served): told when a device is found or lost.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    /**
     * Only two of cling's RegistryListener callbacks, and both take Device where cling's take
     * RemoteDevice.
     */
    void remoteDeviceAdded(Registry registry, Device device);

    void remoteDeviceRemoved(Registry registry, Device device);
}
