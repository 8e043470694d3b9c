// Stand-in for cling's device Registry (cling-core, not served), under the short member names the app calls:
// r(listener) adds a listener, C() drops every device found on the network and tells the listeners. This machine
// has no device to find, so the list stays empty.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();

    /** Adds a listener. */
    public void r(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Drops all found devices. */
    public void C() {
        List<Device> gone;
        synchronized (this) {
            gone = new ArrayList<>(devices.values());
            devices.clear();
        }
        // Listeners are told here on the calling thread, while cling runs these callbacks on its
        // registry listener executor.
        for (Device device : gone) {
            for (RegistryListener l : listeners) {
                l.remoteDeviceRemoved(this, device);
            }
        }
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }
}
