/*
 * A video's id, title, runtime, picture and url, parcelled field by field; VideoSpecial stores
 * lists of it and reads them back with CREATOR.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A video; url is the playable file. */
public class VideoInfo implements Parcelable {
    public int id;
    public String title;
    public String runtime;
    public String image;
    public String url;

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            // One int followed by four strings, in the order writeToParcel writes them; both sides
            // must change together.
            VideoInfo v = new VideoInfo();
            v.id = in.readInt();
            v.title = in.readString();
            v.runtime = in.readString();
            v.image = in.readString();
            v.url = in.readString();
            return v;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int; the other four fields follow as strings in declaration order.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(runtime);
        dest.writeString(image);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
