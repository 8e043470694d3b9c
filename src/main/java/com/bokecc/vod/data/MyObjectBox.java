/*
 * Hand-built ObjectBox model. builder() passes the byte model from getModel, together with each
 * entity's _ info class, to a BoxStoreBuilder, which ObjectBox.init finishes with a context and
 * builds. Each entity and property has a small id and a long uid, and ObjectBox matches stored
 * data by these, not by the order of lines or of fields in the class. Property names must equal
 * the Java field names, and types and flags must match the field types, or the cursors read and
 * write the wrong data.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of this package's entities (VideoPosition, DownloadInfo, UploadInfo): the
 * property ids match the ones their _ classes and cursors use.
 */
public class MyObjectBox {

    /**
     * Every entity named in getModel must also be registered here, or its box cannot be opened.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(VideoPosition_.__INSTANCE);
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(UploadInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in use, with its uid, which is UploadInfo here; a new entity takes
        // id 4 and moves this marker.
        modelBuilder.lastEntityId(3, 1397433168003L);
        // 0 because no property is indexed and no relation is declared.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("VideoPosition");
        // USE_NO_ARG_CONSTRUCTOR makes ObjectBox create objects with the no-arg constructor and
        // set the fields afterwards, so each entity needs one.
        entityBuilder.id(1, 2642527622001L).lastPropertyId(3, 264252762200103L).flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // PropertyFlags.ID marks the long primary key that ObjectBox fills on put.
        entityBuilder.property("id", PropertyType.Long).id(1, 264252762200101L).flags(PropertyFlags.ID);
        entityBuilder.property("videoId", PropertyType.String).id(2, 264252762200102L).flags(0);
        // NOT_NULL goes on Java primitives, which cannot hold null; String and Date properties use
        // flags 0 and may be null.
        entityBuilder.property("position", PropertyType.Int).id(3, 264252762200103L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("DownloadInfo");
        // lastPropertyId must name the highest property id of the entity, 22 here; a new
        // DownloadInfo field takes 23, and this must move with it.
        entityBuilder.id(2, 351742262002L).lastPropertyId(22, 35174226200222L).flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 35174226200201L).flags(PropertyFlags.ID);
        entityBuilder.property("videoId", PropertyType.String).id(2, 35174226200202L).flags(0);
        entityBuilder.property("title", PropertyType.String).id(3, 35174226200203L).flags(0);
        entityBuilder.property("format", PropertyType.String).id(4, 35174226200204L).flags(0);
        entityBuilder.property("downloadMode", PropertyType.Int).id(5, 35174226200205L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("videoCover", PropertyType.String).id(6, 35174226200206L).flags(0);
        entityBuilder.property("start", PropertyType.Long).id(7, 35174226200207L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("end", PropertyType.Long).id(8, 35174226200208L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("status", PropertyType.Int).id(9, 35174226200209L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("createTime", PropertyType.Date).id(10, 35174226200210L).flags(0);
        entityBuilder.property("definition", PropertyType.Int).id(11, 35174226200211L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("proTitle", PropertyType.String).id(12, 35174226200212L).flags(0);
        entityBuilder.property("stuId", PropertyType.String).id(13, 35174226200213L).flags(0);
        entityBuilder.property("proId", PropertyType.String).id(14, 35174226200214L).flags(0);
        entityBuilder.property("subject", PropertyType.String).id(15, 35174226200215L).flags(0);
        entityBuilder.property("subjectId", PropertyType.String).id(16, 35174226200216L).flags(0);
        // videoTime has id 19 although it sits between ids 16 and 17. The id identifies the
        // property, so its line can go anywhere, but the id must never change or be reused.
        entityBuilder.property("videoTime", PropertyType.String).id(19, 35174226200219L).flags(0);
        entityBuilder.property("course", PropertyType.String).id(17, 35174226200217L).flags(0);
        // DownloadInfo.courseTitle has no property here, which matches its @Transient mark.
        entityBuilder.property("courseId", PropertyType.String).id(18, 35174226200218L).flags(0);
        entityBuilder.property("schedule", PropertyType.String).id(20, 35174226200220L).flags(0);
        entityBuilder.property("currentTime", PropertyType.Int).id(21, 35174226200221L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("downloadPath", PropertyType.String).id(22, 35174226200222L).flags(0);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("UploadInfo");
        // 32 properties with ids 1 to 32 in line order; text is the last.
        entityBuilder.id(3, 1397433168003L).lastPropertyId(32, 139743316800332L).flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 139743316800301L).flags(PropertyFlags.ID);
        entityBuilder.property("uploadId", PropertyType.String).id(2, 139743316800302L).flags(0);
        entityBuilder.property("start", PropertyType.Long).id(3, 139743316800303L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("end", PropertyType.Long).id(4, 139743316800304L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("status", PropertyType.Int).id(5, 139743316800305L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("progress", PropertyType.Int).id(6, 139743316800306L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("title", PropertyType.String).id(7, 139743316800307L).flags(0);
        entityBuilder.property("tag", PropertyType.String).id(8, 139743316800308L).flags(0);
        entityBuilder.property("desc", PropertyType.String).id(9, 139743316800309L).flags(0);
        entityBuilder.property("filePath", PropertyType.String).id(10, 139743316800310L).flags(0);
        entityBuilder.property("videoCoverPath", PropertyType.String).id(11, 139743316800311L).flags(0);
        entityBuilder.property("categoryId", PropertyType.String).id(12, 139743316800312L).flags(0);
        entityBuilder.property("uploadOrResume", PropertyType.String).id(13, 139743316800313L).flags(0);
        entityBuilder.property("videoId", PropertyType.String).id(14, 139743316800314L).flags(0);
        entityBuilder.property("server", PropertyType.String).id(15, 139743316800315L).flags(0);
        entityBuilder.property("servicetype", PropertyType.String).id(16, 139743316800316L).flags(0);
        entityBuilder.property("creationTime", PropertyType.String).id(17, 139743316800317L).flags(0);
        entityBuilder.property("priority", PropertyType.String).id(18, 139743316800318L).flags(0);
        entityBuilder.property("fileName", PropertyType.String).id(19, 139743316800319L).flags(0);
        entityBuilder.property("encodetype", PropertyType.String).id(20, 139743316800320L).flags(0);
        entityBuilder.property("md5", PropertyType.String).id(21, 139743316800321L).flags(0);
        // fileByteSize is a String property even though it holds a size, matching the field's
        // type.
        entityBuilder.property("fileByteSize", PropertyType.String).id(22, 139743316800322L).flags(0);
        // The boolean field maps to PropertyType.Bool and, like the ints, is non-null.
        entityBuilder.property("isCrop", PropertyType.Bool).id(23, 139743316800323L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("expectWidth", PropertyType.Int).id(24, 139743316800324L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("corner", PropertyType.Int).id(25, 139743316800325L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("offsetx", PropertyType.Int).id(26, 139743316800326L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("offsety", PropertyType.Int).id(27, 139743316800327L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fontfamily", PropertyType.Int).id(28, 139743316800328L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fontsize", PropertyType.Int).id(29, 139743316800329L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fontcolor", PropertyType.String).id(30, 139743316800330L).flags(0);
        entityBuilder.property("fontalpha", PropertyType.Int).id(31, 139743316800331L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("text", PropertyType.String).id(32, 139743316800332L).flags(0);
        entityBuilder.entityDone();

        // The returned bytes are the serialized model that BoxStoreBuilder's constructor takes.
        return modelBuilder.build();
    }
}
