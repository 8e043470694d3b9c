/*
 * Mutable holder passed between screens through a Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in the same order; that order is the
 * only thing linking the two. selected, selectedDownload and showSelectButton are UI state carried
 * along with the data, so an object rebuilt from a Parcel keeps the flags the sender had.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lesson video of a course list: what the player's playlist, the download picker and the
 * course screens show and pass to the player in the "videoDatas" extra.
 */
public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String videoCover;
    private String nickname;
    /**
     * strTime is an int, while strTimes, a String, is the value PlayListTwoAdapter shows as the
     * watched percent.
     */
    private int strTime;
    private String strTimes;
    private int play_duration;
    private int is_coll;
    private String colId;
    private String sid;
    private String cid;
    private String year;
    /**
     * PlayListTwoAdapter draws the title of an entry in a highlight colour when this is true.
     */
    private boolean selected;
    private boolean selectedDownload;
    private boolean showSelectButton;

    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.nickname = nickname;
    }

    /**
     * Sets time, cover and nickname to empty strings rather than null, so callers can join them
     * without null checks; the numbers stay 0 and the flags false.
     */
    public HuodeVideoInfo(String videoTitle, String videoId) {
        this(videoTitle, videoId, "", "", "");
    }

    /**
     * Must read exactly the types and order that writeToParcel wrote; if one field falls out of
     * step, every later read gets the wrong value or throws.
     */
    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        nickname = in.readString();
        strTime = in.readInt();
        strTimes = in.readString();
        play_duration = in.readInt();
        is_coll = in.readInt();
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads as true.
        selected = in.readByte() != 0;
        selectedDownload = in.readByte() != 0;
        showSelectButton = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, since writeString and readString carry null through.
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(nickname);
        dest.writeInt(strTime);
        dest.writeString(strTimes);
        dest.writeInt(play_duration);
        dest.writeInt(is_coll);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedDownload ? 1 : 0));
        dest.writeByte((byte) (showSelectButton ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable looks up this static field by the name CREATOR to rebuild objects, so it must
     * stay public, static, final and keep that name.
     */
    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            // Only sizes the array; its slots stay null.
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    public String getVideoCover() { return videoCover; }
    public void setVideoCover(String videoCover) { this.videoCover = videoCover; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getStrTime() { return strTime; }
    public void setStrTime(int strTime) { this.strTime = strTime; }
    public String getStrTimes() { return strTimes; }
    public void setStrTimes(String strTimes) { this.strTimes = strTimes; }
    public int getPlay_duration() { return play_duration; }
    public void setPlay_duration(int play_duration) { this.play_duration = play_duration; }
    public int getIs_coll() { return is_coll; }
    public void setIs_coll(int is_coll) { this.is_coll = is_coll; }
    public String getColId() { return colId; }
    public void setColId(String colId) { this.colId = colId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    /**
     * Plain accessors; a flag changed on an object already in an adapter's list shows only after
     * that adapter redraws.
     */
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isSelectedDownload() { return selectedDownload; }
    public void setSelectedDownload(boolean selectedDownload) { this.selectedDownload = selectedDownload; }
    public boolean isShowSelectButton() { return showSelectButton; }
    public void setShowSelectButton(boolean showSelectButton) { this.showSelectButton = showSelectButton; }
}
