/*
 * Holds two strings read from a JSON object, a message and a tip, with getters, setters and a
 * toString that prints both.
 */
package com.bokecc.vod.data;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorInfo {
    private String visitorMes;
    private String visitorTip;// 提示语

    /**
     * Both keys must be present; getString throws JSONException when either is missing, so no
     * half-filled object is built.
     */
    public VisitorInfo(JSONObject jsonObject) throws JSONException {
        visitorMes = jsonObject.getString("visitorMes");
        visitorTip = jsonObject.getString("visitorTip");
    }

    public String getVisitorMes() {
        return visitorMes;
    }

    public String getVisitorTip() {
        return visitorTip;
    }

    public void setVisitorMes(String visitorMes) {
        this.visitorMes = visitorMes;
    }

    public void setVisitorTip(String visitorTip) {
        this.visitorTip = visitorTip;
    }

    @Override
    public String toString() {
        return "VisitorInfo{" +
                "visitorMes='" + visitorMes + '\'' +
                ", visitorTip='" + visitorTip + '\'' +
                '}';
    }
}
