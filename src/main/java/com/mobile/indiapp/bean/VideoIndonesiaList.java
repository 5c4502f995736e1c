/*
 * A named category of videos, parcelled as its id, then its name, then its VideoInfo-style entry
 * list; each entry is written by VideoIndonesiaInfo's own writeToParcel.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoIndonesiaList implements Parcelable {
    public int categoryId;
    public String categoryName;
    public List<VideoIndonesiaInfo> videoList;

    public static final Creator<VideoIndonesiaList> CREATOR = new Creator<VideoIndonesiaList>() {
        @Override
        public VideoIndonesiaList createFromParcel(Parcel in) {
            VideoIndonesiaList l = new VideoIndonesiaList();
            l.categoryId = in.readInt();
            l.categoryName = in.readString();
            // Pairs with writeTypedList: a null list is written as -1 and comes back null, and an
            // empty list comes back as an empty ArrayList.
            l.videoList = in.createTypedArrayList(VideoIndonesiaInfo.CREATOR);
            return l;
        }

        @Override
        public VideoIndonesiaList[] newArray(int size) {
            return new VideoIndonesiaList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        // Must stay last, after categoryId and categoryName, because the reader takes the list
        // last.
        dest.writeTypedList(videoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<VideoIndonesiaInfo> getVideoList() {
        return videoList;
    }
}
