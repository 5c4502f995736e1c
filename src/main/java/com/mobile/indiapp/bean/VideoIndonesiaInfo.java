/*
 * One video entry with its display name, duration, picture, link and category, written into a
 * Parcel field by field; VideoIndonesiaList reads lists of it through CREATOR.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoIndonesiaInfo implements Parcelable {
    public String displayName;
    public String duration;
    public String image;
    public String youtubeUrl;
    public int categoryId;

    public static final Creator<VideoIndonesiaInfo> CREATOR = new Creator<VideoIndonesiaInfo>() {
        @Override
        public VideoIndonesiaInfo createFromParcel(Parcel in) {
            // Four strings and then one int, the same order writeToParcel uses; reading categoryId
            // before the strings would misread every field.
            VideoIndonesiaInfo v = new VideoIndonesiaInfo();
            v.displayName = in.readString();
            v.duration = in.readString();
            v.image = in.readString();
            v.youtubeUrl = in.readString();
            v.categoryId = in.readInt();
            return v;
        }

        @Override
        public VideoIndonesiaInfo[] newArray(int size) {
            return new VideoIndonesiaInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format: displayName, duration, image, youtubeUrl,
        // categoryId.
        dest.writeString(displayName);
        dest.writeString(duration);
        dest.writeString(image);
        dest.writeString(youtubeUrl);
        dest.writeInt(categoryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDuration() {
        return duration;
    }

    public String getImage() {
        return image;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * The only setter, so categoryId is the one field callers change after the object is built or
     * unparcelled.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
