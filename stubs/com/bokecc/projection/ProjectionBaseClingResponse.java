// Stand-in for the video SDK's TV projection (DLNA over cling; outside SDK, not served): an answer carrying a value (a volume, a
// position, or the reason a call failed).
package com.bokecc.projection;

public class ProjectionBaseClingResponse<T> implements ProjectionIResponse {
    private final T response;

    public ProjectionBaseClingResponse(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
