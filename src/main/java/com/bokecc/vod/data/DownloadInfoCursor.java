/*
 * Writes DownloadInfo objects into an ObjectBox store field by field, using the property ids that
 * DownloadInfo_ publishes. The static fields copy those ids once. put reads the entity's fields,
 * pairs each value with its id, and hands them to the base Cursor in five calls, with strings
 * first and numbers last. Only the last call returns the stored id, which put writes back into the
 * entity. The nested Factory is what DownloadInfo_ hands out so the store can create this cursor
 * for a transaction.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * Shared with DownloadInfo_, so getId here and the id getter there both read the id through
     * entity.getId().
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * These property ids are copied once, when the class loads, and put pairs each value with one
     * of them; they must stay in step with DownloadInfo_, where videoTime, for example, has id 19
     * although it sits at index 16.
     */
    private static final int __ID_videoId = DownloadInfo_.videoId.id;
    private static final int __ID_title = DownloadInfo_.title.id;
    private static final int __ID_format = DownloadInfo_.format.id;
    private static final int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private static final int __ID_videoCover = DownloadInfo_.videoCover.id;
    private static final int __ID_start = DownloadInfo_.start.id;
    private static final int __ID_end = DownloadInfo_.end.id;
    private static final int __ID_status = DownloadInfo_.status.id;
    private static final int __ID_createTime = DownloadInfo_.createTime.id;
    private static final int __ID_definition = DownloadInfo_.definition.id;
    private static final int __ID_proTitle = DownloadInfo_.proTitle.id;
    private static final int __ID_stuId = DownloadInfo_.stuId.id;
    private static final int __ID_proId = DownloadInfo_.proId.id;
    private static final int __ID_subject = DownloadInfo_.subject.id;
    private static final int __ID_subjectId = DownloadInfo_.subjectId.id;
    private static final int __ID_videoTime = DownloadInfo_.videoTime.id;
    private static final int __ID_course = DownloadInfo_.course.id;
    private static final int __ID_courseId = DownloadInfo_.courseId.id;
    private static final int __ID_schedule = DownloadInfo_.schedule.id;
    private static final int __ID_currentTime = DownloadInfo_.currentTime.id;
    private static final int __ID_downloadPath = DownloadInfo_.downloadPath.id;

    /**
     * The Factory below creates instances of this class. The transaction and native cursor handle
     * come from the store, and DownloadInfo_.__INSTANCE ties the cursor to this entity's metadata.
     */
    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Note: put returns the ID of putted value. The assigned ID is also stored in the entity.
     * <p>
     * This method collects String, long, int data in a null-flag-value fashion and then uses a
     * fast PUT method. Having the null-flags not only allows storing null values but is overall
     * more efficient than having to read and write values that are null.
     */
    @Override
    public final long put(DownloadInfo entity) {
        String videoId = entity.getVideoId();
        // A null string turns its id into 0, so that slot is skipped rather than written; the same
        // pattern covers every string and the date below.
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;

        // Only this call passes 1 in the third position, and only the final call, the one that
        // returns the id, passes 2. Any new call belongs between them.
        collect400000(cursor, 0, 1,
                __id1, videoId, __id2, title, __id3, format, __id4, videoCover);

        String proTitle = entity.getProTitle();
        int __id5 = proTitle != null ? __ID_proTitle : 0;
        String stuId = entity.getStuId();
        int __id6 = stuId != null ? __ID_stuId : 0;
        String proId = entity.getProId();
        int __id7 = proId != null ? __ID_proId : 0;
        String subject = entity.getSubject();
        int __id8 = subject != null ? __ID_subject : 0;

        // Strings go four per call: the 14 string fields fill three full calls plus two slots of
        // the mixed call below.
        collect400000(cursor, 0, 0,
                __id5, proTitle, __id6, stuId, __id7, proId, __id8, subject);

        String subjectId = entity.getSubjectId();
        int __id9 = subjectId != null ? __ID_subjectId : 0;
        String videoTime = entity.getVideoTime();
        int __id10 = videoTime != null ? __ID_videoTime : 0;
        String course = entity.getCourse();
        int __id11 = course != null ? __ID_course : 0;
        String courseId = entity.getCourseId();
        int __id12 = courseId != null ? __ID_courseId : 0;

        collect400000(cursor, 0, 0,
                __id9, subjectId, __id10, videoTime, __id11, course, __id12, courseId);

        String schedule = entity.getSchedule();
        int __id13 = schedule != null ? __ID_schedule : 0;
        String downloadPath = entity.getDownloadPath();
        int __id14 = downloadPath != null ? __ID_downloadPath : 0;
        // createTime is stored as milliseconds from Date.getTime(). When it is null, both the id
        // and the value are 0, so getTime is never called on null.
        Date createTime = entity.getCreateTime();
        int __id15 = createTime != null ? __ID_createTime : 0;

        // This mixed call carries the last two strings, two empty string slots (id 0, null), the
        // longs start, end and createTime, the ints downloadMode, status and definition, and two
        // empty int slots.
        collect313311(cursor, 0, 0,
                __id13, schedule, __id14, downloadPath, 0, null, 0, null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                __id15, __id15 != 0 ? createTime.getTime() : 0,
                __ID_downloadMode, entity.getDownloadMode(),
                __ID_status, entity.getStatus(),
                __ID_definition, entity.getDefinition(),
                0, 0,
                0, 0);

        // The last call carries currentTime and the entity's current id, and its return value is
        // the id that put writes back and returns.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_currentTime, entity.getCurrentTime(),
                0, 0,
                0, 0,
                0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * DownloadInfo_.__CURSOR_FACTORY hands this out so the store can build a DownloadInfoCursor
     * from a transaction and a native cursor handle.
     */
    public static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
