// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): a device one can cast to.
package com.bokecc.projection;

public interface ProjectionIDevice {
}
