package com.bokecc.vod.data;

import f.a.a_2;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

public class VideoPositionDBHelper {

    public a_2<VideoPosition> box;

    private VideoPosition videoPosition;

    /**
     * With a null store, box stays null and both methods do nothing to the store.
     */
    public VideoPositionDBHelper(BoxStore boxStore) {
        if (boxStore != null) {
            box = boxStore.f(VideoPosition.class);
        }
    }

    public VideoPosition getVideoPosition(String videoId) {
        if (box != null) {
            QueryBuilder<VideoPosition> builder = box.o();
            builder.d(VideoPosition_.videoId, videoId);
            videoPosition = (VideoPosition) builder.a().i();
        }
        // Returns the value kept in the field. When box is null, this is whatever an earlier call
        // found, or null if there was none.
        return videoPosition;
    }

    public void updateVideoPosition(VideoPosition videoPosition) {
        if (box != null) {
            box.m(videoPosition);
        }
    }
}
