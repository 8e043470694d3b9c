/*
 * Describes the UploadInfo entity to ObjectBox: its name, entity id, Java class, the property list
 * with ordinals and ids, the id property and how to read it, and the factory for UploadInfoCursor.
 * UploadInfoCursor reads the property ids from here when it packs values in put, and ObjectBox
 * calls the getters to learn the entity's layout. Static fields initialize in text order, so the
 * instance has to exist before the properties that reference it.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UploadInfo_ implements EntityInfo<UploadInfo> {

    public static final String __DB_NAME = "UploadInfo";

    /**
     * Numeric entity id; VideoPosition_ uses 3, so each entity keeps its own number.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "UploadInfo";

    public static final Class<UploadInfo> __ENTITY_CLASS = UploadInfo.class;

    /**
     * Declared before the properties because each Property constructor takes __INSTANCE, and
     * static fields initialize in order. Moved below them, every property would hold a null
     * entity.
     */
    @SuppressWarnings("unchecked")
    public static final UploadInfo_ __INSTANCE = new UploadInfo_();

    /**
     * Property arguments are the entity, an ordinal, the property id that UploadInfoCursor tags
     * values with, the Java type and the name. The extra true on id marks it as the id property,
     * stored under the name id. Ordinals run from 0 to 31 and each id is one higher, so text at
     * ordinal 31 has id 32.
     */
    public static final Property<UploadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<UploadInfo> uploadId = new Property<>(__INSTANCE, 1, 2, String.class, "uploadId");
    /**
     * start and end are long while status and progress are int; the cursor sends all four in its
     * numeric pairs.
     */
    public static final Property<UploadInfo> start = new Property<>(__INSTANCE, 2, 3, long.class, "start");
    public static final Property<UploadInfo> end = new Property<>(__INSTANCE, 3, 4, long.class, "end");
    public static final Property<UploadInfo> status = new Property<>(__INSTANCE, 4, 5, int.class, "status");//状态
    public static final Property<UploadInfo> progress = new Property<>(__INSTANCE, 5, 6, int.class, "progress");//进度
    public static final Property<UploadInfo> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");
    public static final Property<UploadInfo> tag = new Property<>(__INSTANCE, 7, 8, String.class, "tag");
    public static final Property<UploadInfo> desc = new Property<>(__INSTANCE, 8, 9, String.class, "desc");
    public static final Property<UploadInfo> filePath = new Property<>(__INSTANCE, 9, 10, String.class, "filePath");
    public static final Property<UploadInfo> videoCoverPath = new Property<>(__INSTANCE, 10, 11, String.class, "videoCoverPath");
    public static final Property<UploadInfo> categoryId = new Property<>(__INSTANCE, 11, 12, String.class, "categoryId");
    public static final Property<UploadInfo> uploadOrResume = new Property<>(__INSTANCE, 12, 13, String.class, "uploadOrResume");
    public static final Property<UploadInfo> videoId = new Property<>(__INSTANCE, 13, 14, String.class, "videoId");
    public static final Property<UploadInfo> server = new Property<>(__INSTANCE, 14, 15, String.class, "server");
    public static final Property<UploadInfo> servicetype = new Property<>(__INSTANCE, 15, 16, String.class, "servicetype");
    public static final Property<UploadInfo> creationTime = new Property<>(__INSTANCE, 16, 17, String.class, "creationTime");
    public static final Property<UploadInfo> priority = new Property<>(__INSTANCE, 17, 18, String.class, "priority");
    public static final Property<UploadInfo> fileName = new Property<>(__INSTANCE, 18, 19, String.class, "fileName");
    public static final Property<UploadInfo> encodetype = new Property<>(__INSTANCE, 19, 20, String.class, "encodetype");
    public static final Property<UploadInfo> md5 = new Property<>(__INSTANCE, 20, 21, String.class, "md5");
    /**
     * fileByteSize is stored as a String, so put sends it with the string pairs rather than the
     * numeric ones.
     */
    public static final Property<UploadInfo> fileByteSize = new Property<>(__INSTANCE, 21, 22, String.class, "fileByteSize");
    //是否切图
    public static final Property<UploadInfo> isCrop = new Property<>(__INSTANCE, 22, 23, boolean.class, "isCrop");
    //期望宽度
    public static final Property<UploadInfo> expectWidth = new Property<>(__INSTANCE, 23, 24, int.class, "expectWidth");
    //位置角
    public static final Property<UploadInfo> corner = new Property<>(__INSTANCE, 24, 25, int.class, "corner");
    //位置偏移x
    public static final Property<UploadInfo> offsetx = new Property<>(__INSTANCE, 25, 26, int.class, "offsetx");
    //位置偏移y
    public static final Property<UploadInfo> offsety = new Property<>(__INSTANCE, 26, 27, int.class, "offsety");
    //水印字体
    public static final Property<UploadInfo> fontfamily = new Property<>(__INSTANCE, 27, 28, int.class, "fontfamily");
    //字体大小
    public static final Property<UploadInfo> fontsize = new Property<>(__INSTANCE, 28, 29, int.class, "fontsize");
    //字体颜色
    public static final Property<UploadInfo> fontcolor = new Property<>(__INSTANCE, 29, 30, String.class, "fontcolor");
    //透明度
    public static final Property<UploadInfo> fontalpha = new Property<>(__INSTANCE, 30, 31, int.class, "fontalpha");
    /**
     * text is the last property. A new property would take ordinal 32 and id 33, and it would also
     * need an entry in __ALL_PROPERTIES and a pair in UploadInfoCursor.put.
     */
    public static final Property<UploadInfo> text = new Property<>(__INSTANCE, 31, 32, String.class, "text");

    /**
     * Kept in ordinal order, so each property's index here equals its ordinal; getAllProperties
     * hands this array to ObjectBox.
     */
    public static final Property<UploadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            uploadId,
            start,
            end,
            status,
            progress,
            title,
            tag,
            desc,
            filePath,
            videoCoverPath,
            categoryId,
            uploadOrResume,
            videoId,
            server,
            servicetype,
            creationTime,
            priority,
            fileName,
            encodetype,
            md5,
            fileByteSize,
            isCrop,
            expectWidth,
            corner,
            offsetx,
            offsety,
            fontfamily,
            fontsize,
            fontcolor,
            fontalpha,
            text
    };

    /**
     * Points at id, the only property built with the id flag set.
     */
    public static final Property<UploadInfo> __ID_PROPERTY = id;

    /**
     * Reads the key through getId; UploadInfoCursor uses the shared __ID_GETTER for its own getId.
     */
    public static final class UploadInfoIdGetter implements IdGetter<UploadInfo> {
        @Override
        public long getId(UploadInfo entity) {
            return entity.getId();
        }
    }

    public static final UploadInfoIdGetter __ID_GETTER = new UploadInfoIdGetter();

    @Override
    public String getEntityName() {
        // The name getters return literals instead of the constants above, so a rename must
        // change both.
        return "UploadInfo";
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UploadInfo> getEntityClass() {
        // Returns the class literal, which is the same value as __ENTITY_CLASS.
        return UploadInfo.class;
    }

    @Override
    public String getDbName() {
        return "UploadInfo";
    }

    @Override
    public Property<UploadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<UploadInfo> getCursorFactory() {
        // __CURSOR_FACTORY is declared last, but it is only read when this method runs, after
        // class initialization has finished.
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<UploadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UploadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Creates the factory that ObjectBox uses to open an UploadInfoCursor in a transaction.
     */
    public static final CursorFactory<UploadInfo> __CURSOR_FACTORY = new UploadInfoCursor.Factory();
}
