// Stand-in for cling's Device (org.fourthline.cling:cling-core, not served by any registry): a UPnP device
// found on the network, by its unique identity and the name it shows.
package org.fourthline.cling.model.meta;

public class Device {
    private final String identity;
    private final String friendlyName;

    public Device(String identity, String friendlyName) {
        this.identity = identity;
        this.friendlyName = friendlyName;
    }

    /**
     * Gives a plain string, where cling's Device.getIdentity returns a DeviceIdentity object.
     */
    public String getIdentity() {
        return identity;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
