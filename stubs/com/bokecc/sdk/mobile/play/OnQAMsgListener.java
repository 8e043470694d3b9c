// Stand-in for the video SDK's in-video question listener (outside SDK, not served): gets the video's questions as a JSON array.
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public interface OnQAMsgListener {
    void onQAMessage(JSONArray array);
}
