/*
 * Describes the VideoPosition entity to ObjectBox with three properties, an id getter that reads
 * the public id field, and the factory for VideoPositionCursor. Unlike UploadInfo_, its name and
 * class getters return the constants declared at the top, so a rename needs only one change.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    /** Internal DB name "VideoPosition". */
    public static final String __DB_NAME = "VideoPosition";

    /** Internal Id for the entity class. */
    public static final int __ENTITY_ID = 3;

    /** Entity name. */
    public static final String __ENTITY_NAME = "VideoPosition";

    /** Entity class. */
    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    /** Internal ID getter. */
    public static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    /**
     * Created before the properties below, which pass it to their constructors during static
     * initialization in text order.
     */
    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    /** Field id (type: long). */
    public final static Property<VideoPosition> id = new Property<VideoPosition>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /** Field videoId (type: java.lang.String). */
    public final static Property<VideoPosition> videoId = new Property<VideoPosition>(__INSTANCE, 1, 2, String.class, "videoId");

    /** Field position (type: int). */
    public final static Property<VideoPosition> position = new Property<VideoPosition>(__INSTANCE, 2, 3, int.class, "position");

    /** Elements of id, videoId, position. */
    public final static Property<VideoPosition>[] __ALL_PROPERTIES = new Property[]{id, videoId, position};

    /** ID property. */
    public final static Property<VideoPosition> __ID_PROPERTY = id;

    /**
     * Reads the public id field directly; VideoPositionCursor uses this for getId, and its put
     * writes the assigned key back to the same field.
     */
    public final static class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        public long getId(VideoPosition object) {
            return object.id;
        }
    }

    @Override
    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoPosition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Declared last and only read through getCursorFactory after class initialization, when
     * ObjectBox opens a VideoPositionCursor.
     */
    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();
}
