/*
 * A sticker category that can be written into a Parcel; its reading lives in readFrom so that
 * StickerSpecial's creator can fill its own instances with the same id, name, image layout.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerCategory implements Parcelable {
    public int id;
    public String name;
    public String image;

    public static final Creator<StickerCategory> CREATOR = new Creator<StickerCategory>() {
        @Override
        public StickerCategory createFromParcel(Parcel in) {
            return new StickerCategory().readFrom(in);
        }

        @Override
        public StickerCategory[] newArray(int size) {
            return new StickerCategory[size];
        }
    };

    /**
     * Fills this object and returns it, so a creator can build and read in one expression; the
     * order must match writeToParcel.
     */
    StickerCategory readFrom(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
