// Stand-in for the video SDK's hotspot listener (outside SDK, not served): the video's marked points (seconds to description).
package com.bokecc.sdk.mobile.play;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public interface OnHotspotListener {
    void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> map);

    void onHotspots(TreeMap<Integer, String> map);
}
