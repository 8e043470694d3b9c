/*
 * Writes VideoPosition objects to the native cursor for VideoPosition_ and stores the key the
 * store assigns back on the object.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class VideoPositionCursor extends Cursor<VideoPosition> {
    private final static VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    private static final int __ID_videoId = VideoPosition_.videoId.id;
    private static final int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VideoPosition entity) {
        // A null videoId gets id 0, so its pair is skipped.
        int __id1 = entity.getVideoId() != null ? __ID_videoId : 0;

        // There are only two values, so one call both opens and completes the record, with
        // entity.id as the key. position goes in the first numeric pair, and every other pair has
        // id 0.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, entity.getVideoId(), 0, null, 0, null, 0, null, __ID_position, entity.getPosition(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the key back makes a later put of this object update the record instead of
        // inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoPositionCursor(tx, cursor, boxStore);
        }
    }
}
