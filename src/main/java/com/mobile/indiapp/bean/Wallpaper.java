/*
 * A wallpaper with its own id, its special's id, its name and two picture URLs (a thumbnail and
 * the full picture), parcelled field by field.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Wallpaper implements Parcelable {
    public int id;
    public int specialId;
    public String name;
    public String thumbPictureUrl;
    public String pictureUrl;

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            Wallpaper w = new Wallpaper();
            // Both ints come first, then the three strings, matching writeToParcel; swapping id
            // and specialId on one side would silently exchange them, since both are ints.
            w.id = in.readInt();
            w.specialId = in.readInt();
            w.name = in.readString();
            w.thumbPictureUrl = in.readString();
            w.pictureUrl = in.readString();
            return w;
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(specialId);
        dest.writeString(name);
        dest.writeString(thumbPictureUrl);
        dest.writeString(pictureUrl);
    }

    @Override
    public int describeContents() {
        // Zero, because there are no file descriptors in the parcel.
        return 0;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
