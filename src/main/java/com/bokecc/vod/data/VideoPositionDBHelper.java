/*
 * Looks up and saves playback positions by video id through a box for VideoPosition. With a null
 * store, both methods do nothing and the lookup returns null.
 */
package com.bokecc.vod.data;

import io.objectbox.Box;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

public class VideoPositionDBHelper {

    public Box<VideoPosition> box;

    private VideoPosition videoPosition;

    public VideoPositionDBHelper(BoxStore boxStore) {
        if (boxStore != null) {
            box = boxStore.boxFor(VideoPosition.class);
        }
    }

    public VideoPosition getVideoPosition(String videoId) {
        if (box != null) {
            QueryBuilder<VideoPosition> builder = box.query();
            builder.equal(VideoPosition_.videoId, videoId, QueryBuilder.StringOrder.CASE_SENSITIVE);
            videoPosition = builder.build().findFirst();
        }
        return videoPosition;
    }

    public void updateVideoPosition(VideoPosition videoPosition) {
        if (box != null) {
            // An object with id 0 is added as a new record. To update a video, pass the object
            // returned by getVideoPosition, or findFirst may later return an older record.
            box.put(videoPosition);
        }
    }
}
