// Stand-in for the video SDK's visitor-form listener (outside SDK, not served): when the form appears and its fields.
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public interface OnVisitMsgListener {
    void onVisitMsg(int visitTime, String courseId, int selectedIndex, String vodId, String viewId, String sourceUrl,
            JSONArray array);
}
