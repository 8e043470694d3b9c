// Stand-in for the video SDK's hotspot entry (outside SDK, not served): one marked point of a video. The app
// only names the type (its hotspot listener ignores these entries), so it carries nothing.
package com.bokecc.sdk.mobile.play;

public class HotSpotInfo {
}
