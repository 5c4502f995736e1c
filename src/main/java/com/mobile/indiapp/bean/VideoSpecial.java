/*
 * A video special: its id, title and picture, plus the VideoInfo items inside it, all carried
 * through a Parcel with the item list written last.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoSpecial implements Parcelable {
    public int id;
    public String title;
    public String image;
    public List<VideoInfo> videoItems;

    public static final Creator<VideoSpecial> CREATOR = new Creator<VideoSpecial>() {
        @Override
        public VideoSpecial createFromParcel(Parcel in) {
            VideoSpecial s = new VideoSpecial();
            s.id = in.readInt();
            s.title = in.readString();
            s.image = in.readString();
            // Reads the items with VideoInfo.CREATOR; a list written as null comes back null, so
            // getVideoItems may return null.
            s.videoItems = in.createTypedArrayList(VideoInfo.CREATOR);
            return s;
        }

        @Override
        public VideoSpecial[] newArray(int size) {
            return new VideoSpecial[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image);
        // Each item is written by VideoInfo.writeToParcel, so a change to VideoInfo's layout also
        // changes this parcel.
        dest.writeTypedList(videoItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<VideoInfo> getVideoItems() {
        return videoItems;
    }
}
