/*
 * Lists the given episodes by title, marks the one whose id equals currentVideoId, and on a choice
 * passes that episode's fields to selectVideo. A null list is replaced by an empty one, so every
 * method also works when there are no episodes.
 */
package com.bokecc.vod.view;

import android.app.Activity;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.inter.SelectVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of the course; the playing one highlighted. A choice reports its title, id,
 * cover, duration and start second.
 */
public class SelectVideoDialog extends ChoiceDialog {

    private final ArrayList<HuodeVideoInfo> videoInfos;
    private final String currentVideoId;
    private final SelectVideo selectVideo;

    public SelectVideoDialog(Activity activity, ArrayList<HuodeVideoInfo> videoInfos, String currentVideoId, SelectVideo selectVideo) {
        super(activity);
        this.videoInfos = videoInfos == null ? new ArrayList<HuodeVideoInfo>() : videoInfos;
        this.currentVideoId = currentVideoId;
        this.selectVideo = selectVideo;
    }

    @Override
    List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (HuodeVideoInfo info : videoInfos) {
            labels.add(info.getVideoTitle());
        }
        return labels;
    }

    @Override
    int selectedIndex() {
        for (int i = 0; i < videoInfos.size(); i++) {
            // Episodes with a null id are skipped, and a null currentVideoId matches none, so the
            // result is then -1. If ids repeat, the first matching episode wins.
            if (videoInfos.get(i).getVideoId() != null && videoInfos.get(i).getVideoId().equals(currentVideoId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    void onChoice(int index) {
        HuodeVideoInfo info = videoInfos.get(index);
        selectVideo.selectedVideo(info.getVideoTitle(), info.getVideoId(), info.getVideoCover(), info.getVideoTime(), info.getStrTime());
    }
}
