/*
 * Describes the DownloadInfo entity to ObjectBox: one Property per stored field, the id property,
 * the entity and database names, the entity id, the cursor factory and the id getter.
 * DownloadInfoCursor reads each property's id from here when it writes an entity. The EntityInfo
 * methods just return the static constants. Everything is static and reached through __INSTANCE,
 * which each property also points back to.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    /**
     * This must be declared before the properties. Static fields initialize in text order, so a
     * property declared above it would receive null as its owner.
     */
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The extra true and dbName arguments mark this as the id property, which __ID_PROPERTY below
     * also refers to.
     */
    public static final Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument matches the property's index in __ALL_PROPERTIES. The third is the id
     * that DownloadInfoCursor pairs with the value when writing.
     */
    public static final Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public static final Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public static final Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public static final Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public static final Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public static final Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public static final Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    public static final Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public static final Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public static final Property<DownloadInfo> proTitle = new Property<>(__INSTANCE, 11, 12, String.class, "proTitle");

    public static final Property<DownloadInfo> stuId = new Property<>(__INSTANCE, 12, 13, String.class, "stuId");

    public static final Property<DownloadInfo> proId = new Property<>(__INSTANCE, 13, 14, String.class, "proId");

    public static final Property<DownloadInfo> subject = new Property<>(__INSTANCE, 14, 15, String.class, "subject");

    public static final Property<DownloadInfo> subjectId = new Property<>(__INSTANCE, 15, 16, String.class, "subjectId");

    /**
     * The index (16) and the id (19) differ here, while course and courseId take 17 and 18, so
     * neither number can be derived from the other.
     */
    public static final Property<DownloadInfo> videoTime = new Property<>(__INSTANCE, 16, 19, String.class, "videoTime");

    public static final Property<DownloadInfo> course = new Property<>(__INSTANCE, 17, 17, String.class, "course");

    public static final Property<DownloadInfo> courseId = new Property<>(__INSTANCE, 18, 18, String.class, "courseId");

    public static final Property<DownloadInfo> schedule = new Property<>(__INSTANCE, 19, 20, String.class, "schedule");

    /**
     * currentTime is an int that DownloadInfoCursor writes in its last call, the one that returns
     * the stored id.
     */
    public static final Property<DownloadInfo> currentTime = new Property<>(__INSTANCE, 20, 21, int.class, "currentTime");

    public static final Property<DownloadInfo> downloadPath = new Property<>(__INSTANCE, 21, 22, String.class, "downloadPath");

    /**
     * Java cannot create a generic array, so a raw Property array is built and the unchecked
     * assignment is suppressed. Entries must stay in the order of each property's index argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            course,
            courseId,
            schedule,
            currentTime,
            downloadPath
    };

    public static final Property<DownloadInfo> __ID_PROPERTY = id;

    /**
     * DownloadInfoCursor's ID_GETTER points to this same instance, so both read the id the same
     * way.
     */
    public static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * The String and int constants these getters return are compile-time constants. __ENTITY_CLASS
     * and __CURSOR_FACTORY are ordinary statics, set near the end of class initialization, after
     * __INSTANCE and the properties.
     */
    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * 实体与数据库连接参数
     */
    public static final String __DB_NAME = "DownloadInfo";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * Creating the nested Factory does not initialize DownloadInfoCursor itself, so its cached
     * property ids are read only when that class first loads.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    /**
     * getIdGetter and DownloadInfoCursor both use this, so the id is read through
     * DownloadInfo.getId() in both places.
     */
    public static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }


}
