/*
 * Turns the shared videoIds array into a new list of HuodeVideoInfo, passing each id as both
 * constructor arguments.
 */
package com.bokecc.vod.data;

import java.util.ArrayList;

public class DataUtil {

    /**
     * Empty as declared, so getVideoList returns an empty list until this array is reassigned.
     */
    public static String[] videoIds = {};

    public static ArrayList<HuodeVideoInfo> getVideoList() {
        ArrayList<HuodeVideoInfo> ret = new ArrayList<>();
        for (int i = 0; i < videoIds.length; i++) {
            ret.add(new HuodeVideoInfo(videoIds[i], videoIds[i]));
        }

        return ret;
    }

}
