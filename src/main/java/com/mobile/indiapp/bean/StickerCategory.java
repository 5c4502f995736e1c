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
            StickerCategory c = new StickerCategory();
            c.id = in.readInt();
            c.name = in.readString();
            c.image = in.readString();
            return c;
        }

        @Override
        public StickerCategory[] newArray(int size) {
            return new StickerCategory[size];
        }
    };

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
