package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerSpecial implements Parcelable {
    public int id;
    public String name;
    public String image;

    public static final Creator<StickerSpecial> CREATOR = new Creator<StickerSpecial>() {
        @Override
        public StickerSpecial createFromParcel(Parcel in) {
            StickerSpecial c = new StickerSpecial();
            c.id = in.readInt();
            c.name = in.readString();
            c.image = in.readString();
            return c;
        }

        @Override
        public StickerSpecial[] newArray(int size) {
            return new StickerSpecial[size];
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
