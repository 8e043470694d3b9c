// Stand-in for the video SDK's exercise listener (outside SDK, not served): gets the video's exercises as a JSON array.
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public interface OnExercisesMsgListener {
    void onExercisesMessage(JSONArray array);
}
