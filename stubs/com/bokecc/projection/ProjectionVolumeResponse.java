// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the device's volume (0-100).
package com.bokecc.projection;

public class ProjectionVolumeResponse extends ProjectionBaseClingResponse<Integer> {
    public ProjectionVolumeResponse(Integer volume) {
        super(volume);
    }
}
