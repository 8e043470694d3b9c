// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the device's play position.
package com.bokecc.projection;

import org.fourthline.cling.support.model.PositionInfo;

public class ProjectionPositionResponse extends ProjectionBaseClingResponse<PositionInfo> {
    public ProjectionPositionResponse(PositionInfo info) {
        super(info);
    }
}
