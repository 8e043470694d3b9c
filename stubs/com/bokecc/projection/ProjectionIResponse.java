// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): the answer a cast control call gets.
package com.bokecc.projection;

public interface ProjectionIResponse {
}
