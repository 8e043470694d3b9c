/*
 * Orders play URL entries by ascending priority number, so a sort puts the smallest priority
 * first; for example, priorities 1 and 3 compare as -2.
 */
package com.bokecc.sdk.mobile.play;

import java.util.Comparator;

public class PlayUrlPriorityComparator implements Comparator<VideoCopy.PlayUrlBean> {

    public final VideoCopy videoCopy;

    public PlayUrlPriorityComparator(VideoCopy videoCopy) {
        this.videoCopy = videoCopy;
    }

    @Override
    public int compare(VideoCopy.PlayUrlBean playUrlBean1, VideoCopy.PlayUrlBean playUrlBean2) {
        return playUrlBean1.getPriority() - playUrlBean2.getPriority();
    }
}
