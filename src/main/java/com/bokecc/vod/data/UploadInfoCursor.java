/*
 * Writes UploadInfo objects into an ObjectBox store by passing their fields to the native cursor
 * in a fixed series of calls. UploadInfo_ supplies the numeric property ids that tag each value,
 * and it also supplies the id getter used here. Its cursor factory creates this class for a
 * transaction. put opens the record with its first call and adds string and numeric fields in the
 * middle calls. Its last call closes the record and returns the stored key, which is then copied
 * back onto the entity.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UploadInfoCursor extends Cursor<UploadInfo> {
    /**
     * Shared id getter from UploadInfo_, so getId reads the same property that UploadInfo_
     * registers as the id property.
     */
    private final static UploadInfo_.UploadInfoIdGetter ID_GETTER = UploadInfo_.__ID_GETTER;

    /**
     * Numeric ids the store uses to tag each value, copied from the Property objects in
     * UploadInfo_. For example, start has id 3 there, so __ID_start is 3. These must stay in step
     * with UploadInfo_, or values are written under the wrong property.
     */
    private static final int __ID_uploadId = UploadInfo_.uploadId.id;
    private static final int __ID_start = UploadInfo_.start.id;
    private static final int __ID_end = UploadInfo_.end.id;
    private static final int __ID_status = UploadInfo_.status.id;
    private static final int __ID_progress = UploadInfo_.progress.id;
    private static final int __ID_title = UploadInfo_.title.id;
    private static final int __ID_tag = UploadInfo_.tag.id;
    private static final int __ID_desc = UploadInfo_.desc.id;
    private static final int __ID_filePath = UploadInfo_.filePath.id;
    private static final int __ID_videoCoverPath = UploadInfo_.videoCoverPath.id;
    private static final int __ID_categoryId = UploadInfo_.categoryId.id;
    private static final int __ID_uploadOrResume = UploadInfo_.uploadOrResume.id;
    private static final int __ID_videoId = UploadInfo_.videoId.id;
    private static final int __ID_server = UploadInfo_.server.id;
    private static final int __ID_servicetype = UploadInfo_.servicetype.id;
    private static final int __ID_creationTime = UploadInfo_.creationTime.id;
    private static final int __ID_priority = UploadInfo_.priority.id;
    private static final int __ID_fileName = UploadInfo_.fileName.id;
    private static final int __ID_encodetype = UploadInfo_.encodetype.id;
    private static final int __ID_md5 = UploadInfo_.md5.id;
    private static final int __ID_fileByteSize = UploadInfo_.fileByteSize.id;
    private static final int __ID_isCrop = UploadInfo_.isCrop.id;
    private static final int __ID_expectWidth = UploadInfo_.expectWidth.id;
    private static final int __ID_corner = UploadInfo_.corner.id;
    private static final int __ID_offsetx = UploadInfo_.offsetx.id;
    private static final int __ID_offsety = UploadInfo_.offsety.id;
    private static final int __ID_fontfamily = UploadInfo_.fontfamily.id;
    private static final int __ID_fontsize = UploadInfo_.fontsize.id;
    private static final int __ID_fontcolor = UploadInfo_.fontcolor.id;
    private static final int __ID_fontalpha = UploadInfo_.fontalpha.id;
    private static final int __ID_text = UploadInfo_.text.id;

    /**
     * tx and cursor are the transaction and native cursor handle opened by the store;
     * UploadInfo_.__INSTANCE tells the base class which entity this cursor serves.
     */
    public UploadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UploadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UploadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UploadInfo entity) {
        // Values go in id/value pairs, and a null string gets id 0 so the store skips that pair
        // instead of writing it.
        int __id1 = entity.getUploadId() != null ? __ID_uploadId : 0;
        int __id2 = entity.getTitle() != null ? __ID_title : 0;
        int __id3 = entity.getTag() != null ? __ID_tag : 0;
        int __id4 = entity.getDesc() != null ? __ID_desc : 0;

        // PUT_FLAG_FIRST starts a new record, and every later call adds to it until the
        // PUT_FLAG_COMPLETE call. The key argument is 0 here because only the completing call uses
        // it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, entity.getUploadId(), __id2, entity.getTitle(), __id3, entity.getTag(), __id4, entity.getDesc());

        int __id5 = entity.getFilePath() != null ? __ID_filePath : 0;
        int __id6 = entity.getVideoCoverPath() != null ? __ID_videoCoverPath : 0;
        int __id7 = entity.getCategoryId() != null ? __ID_categoryId : 0;
        int __id8 = entity.getUploadOrResume() != null ? __ID_uploadOrResume : 0;
        // Middle calls carry flag 0 and add four more strings to the record that is already open.
        collect400000(cursor, 0, 0,
                __id5, entity.getFilePath(), __id6, entity.getVideoCoverPath(), __id7, entity.getCategoryId(), __id8, entity.getUploadOrResume());

        int __id9 = entity.getVideoId() != null ? __ID_videoId : 0;
        int __id10 = entity.getServer() != null ? __ID_server : 0;
        int __id11 = entity.getServicetype() != null ? __ID_servicetype : 0;
        int __id12 = entity.getCreationTime() != null ? __ID_creationTime : 0;
        collect400000(cursor, 0, 0,
                __id9, entity.getVideoId(), __id10, entity.getServer(), __id11, entity.getServicetype(), __id12, entity.getCreationTime());

        int __id13 = entity.getPriority() != null ? __ID_priority : 0;
        int __id14 = entity.getFileName() != null ? __ID_fileName : 0;
        int __id15 = entity.getEncodetype() != null ? __ID_encodetype : 0;
        int __id16 = entity.getMd5() != null ? __ID_md5 : 0;
        collect400000(cursor, 0, 0,
                __id13, entity.getPriority(), __id14, entity.getFileName(), __id15, entity.getEncodetype(), __id16, entity.getMd5());

        int __id17 = entity.getFileByteSize() != null ? __ID_fileByteSize : 0;
        int __id18 = entity.getFontcolor() != null ? __ID_fontcolor : 0;
        int __id19 = entity.getText() != null ? __ID_text : 0;
        // This call mixes kinds: three strings, an unused pair of 0 and null, then start, end,
        // status, progress, expectWidth and corner as numeric pairs. The trailing zero pairs are
        // skipped.
        collect313311(cursor, 0, 0,
                __id17, entity.getFileByteSize(), __id18, entity.getFontcolor(), __id19, entity.getText(), 0, null, __ID_start, entity.getStart(), __ID_end, entity.getEnd(), __ID_status, entity.getStatus(), __ID_progress, entity.getProgress(), __ID_expectWidth, entity.getExpectWidth(), __ID_corner, entity.getCorner(), 0, 0, 0, 0);

        // The closing call passes the entity's current id as the key along with PUT_FLAG_COMPLETE,
        // which writes the record and returns its key. An id of 0 asks the store for a new key.
        // isCrop is sent as 1 or 0.
        long __insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, __ID_offsetx, entity.getOffsetx(), __ID_offsety, entity.getOffsety(), __ID_fontfamily, entity.getFontfamily(), __ID_fontsize, entity.getFontsize(), __ID_fontalpha, entity.getFontalpha(), __ID_isCrop, entity.isCrop() ? 1 : 0, 0, 0, 0, 0);
        // Writing the key back means a later put of the same object updates this record instead of
        // adding another.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Lets the store build this cursor for a transaction; UploadInfo_.__CURSOR_FACTORY holds the
     * instance that is used.
     */
    public static final class Factory implements CursorFactory<UploadInfo> {
        @Override
        public Cursor<UploadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UploadInfoCursor(tx, cursor, boxStore);
        }
    }
}
