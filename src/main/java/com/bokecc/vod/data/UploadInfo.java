/*
 * ObjectBox entity with only getters and setters. The implicit no-arg constructor is the one the
 * model's USE_NO_ARG_CONSTRUCTOR flag relies on, and each field name matches a property in
 * MyObjectBox. Primitive fields start at 0 or false and strings at null until set. Unlike
 * DownloadInfo it is not Serializable, and nothing here keeps start, end, status and progress
 * consistent with one another; callers set each one.
 */
package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;

/**
 * One video upload, kept in ObjectBox (see UploadInfo_ and UploadInfoCursor): the file, its
 * progress (start of end bytes, status) and the watermark settings sent with it.
 */
@Entity
public class UploadInfo {

    /**
     * 0 until the first put, then the id ObjectBox assigned; a new object with id 0 is always
     * stored as a new row.
     */
    private long id;
    private String uploadId;
    /**
     * With end as the total, start 512 of 2048 bytes is a quarter done; progress is stored
     * separately and is not derived from these two here.
     */
    private long start;
    private long end;
    private int status;
    private int progress;
    private String title;
    private String tag;
    private String desc;
    private String filePath;
    private String videoCoverPath;
    private String categoryId;
    private String uploadOrResume;
    private String videoId;
    private String server;
    private String servicetype;
    private String creationTime;
    private String priority;
    private String fileName;
    private String encodetype;
    /**
     * md5 and fileByteSize are strings, so any comparison or arithmetic needs parsing by the
     * caller.
     */
    private String md5;
    private String fileByteSize;
    /**
     * The ObjectBox property is named after this field, isCrop, not after its accessors isCrop and
     * setCrop, so renaming the field means changing MyObjectBox too.
     */
    private boolean isCrop;
    private int expectWidth;
    /**
     * Stored as non-null ints, like the offset, font family, size and alpha fields below; no range
     * check is made, so any int is stored as given.
     */
    private int corner;
    private int offsetx;
    private int offsety;
    private int fontfamily;
    private int fontsize;
    /**
     * The only font setting held as text rather than as an int.
     */
    private String fontcolor;
    private int fontalpha;
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Any int is accepted; nothing here limits it to a range.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUploadOrResume() {
        return uploadOrResume;
    }

    public void setUploadOrResume(String uploadOrResume) {
        this.uploadOrResume = uploadOrResume;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEncodetype() {
        return encodetype;
    }

    public void setEncodetype(String encodetype) {
        this.encodetype = encodetype;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileByteSize() {
        return fileByteSize;
    }

    public void setFileByteSize(String fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    public boolean isCrop() {
        return isCrop;
    }

    /**
     * Named setCrop to pair with isCrop(); ObjectBox writes the field directly, so the accessor
     * names do not affect storage.
     */
    public void setCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public int getExpectWidth() {
        return expectWidth;
    }

    public void setExpectWidth(int expectWidth) {
        this.expectWidth = expectWidth;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public int getOffsetx() {
        return offsetx;
    }

    public void setOffsetx(int offsetx) {
        this.offsetx = offsetx;
    }

    public int getOffsety() {
        return offsety;
    }

    public void setOffsety(int offsety) {
        this.offsety = offsety;
    }

    public int getFontfamily() {
        return fontfamily;
    }

    public void setFontfamily(int fontfamily) {
        this.fontfamily = fontfamily;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public int getFontalpha() {
        return fontalpha;
    }

    public void setFontalpha(int fontalpha) {
        this.fontalpha = fontalpha;
    }

    public String getText() {
        return text;
    }

    /**
     * text is property 32, the last in the UploadInfo model; a new stored field must take id 33
     * and raise lastPropertyId in MyObjectBox.
     */
    public void setText(String text) {
        this.text = text;
    }
}
