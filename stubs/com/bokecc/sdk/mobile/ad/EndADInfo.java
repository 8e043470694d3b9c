// Stand-in for the video SDK's end-ad description (outside SDK, not served). The app only names the type; no
// end ad is ever requested.
package com.bokecc.sdk.mobile.ad;

public class EndADInfo {
}
