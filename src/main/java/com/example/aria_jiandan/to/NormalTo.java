/*
 * Carries a numeric code, a title and a content string through an Android Parcel, with
 * writeToParcel and the Parcel constructor mirroring each other field by field.
 */
package com.example.aria_jiandan.to;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalTo implements Parcelable {
    public int code;
    public String title;
    public String content;

    public NormalTo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: int code, then title, then content; changing
     * one order without the other misassigns fields.
     */
    public NormalTo(Parcel in) {
        code = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<NormalTo> CREATOR = new Creator<NormalTo>() {
        @Override
        public NormalTo createFromParcel(Parcel in) {
            return new NormalTo(in);
        }

        @Override
        public NormalTo[] newArray(int size) {
            return new NormalTo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(title);
        dest.writeString(content);
    }

}
