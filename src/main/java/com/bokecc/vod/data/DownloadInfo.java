/*
 * Plain ObjectBox entity with a getter and setter for each field; DataSet stores and loads it.
 * Each stored field name must equal a property name in MyObjectBox's model, so renaming a field
 * means changing the model as well. Being Serializable, a whole object can go through Java
 * serialization.
 */
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Transient;

/**
 * One video in the download list, kept in ObjectBox (see DownloadInfo_ and DownloadInfoCursor):
 * what to fetch, where it goes, its state (100 waiting, 200 downloading, 300 paused, 400 done),
 * the bytes so far (start) of the total (end), and where playback of the file stopped.
 */
@Entity
public class DownloadInfo implements Serializable {

    /**
     * ObjectBox id: 0 until the first put, then the id of the stored row.
     */
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    /**
     * Bytes written so far; with end as the total, 250 of 1000 is a quarter done.
     */
    private long start;
    private long end;
    /**
     * One of the codes listed in the class comment; nothing here checks the value.
     */
    private int status;
    /**
     * Nullable in the model, so an object built with the no-arg constructor has no creation time.
     */
    private Date createTime;
    private int definition;
    private String proTitle;
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String videoTime;
    private String course;
    private String courseId;
    private String schedule;
    /**
     * Stored as a non-null int, so it reads 0 when it was never set.
     */
    private int currentTime;
    private String downloadPath;

    /**
     * ObjectBox skips this field, so it is lost once the object is reloaded from the box. Java
     * serialization still carries it, because this is the ObjectBox annotation and not the
     * transient keyword.
     */
    @Transient
    private String courseTitle;

    /**
     * The model's USE_NO_ARG_CONSTRUCTOR flag makes ObjectBox create objects through this
     * constructor and then fill in the fields.
     */
    public DownloadInfo() {}

    /**
     * Leaves id, start, end and currentTime at 0 and the other strings null until they are set.
     */
    public DownloadInfo(String videoId, String title, int downloadMode, String videoCover, int status, Date createTime, int definition) {
        this.videoId = videoId;
        this.title = title;
        this.downloadMode = downloadMode;
        this.videoCover = videoCover;
        this.status = status;
        this.createTime = createTime;
        this.definition = definition;
    }

    public long getId() {
        return id;
    }

    /**
     * Normally set by ObjectBox on put; setting an existing id by hand makes the next put
     * overwrite that row.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Like every setter here, this changes only the object in memory; the box sees it only after
     * the next put, for example through DataSet.updateDownloadInfo.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * downloadPath is property 22, the highest id in the DownloadInfo model, so a new stored field
     * takes 23.
     */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
