/*
 * A sticker that can be written into a Parcel, for example inside an ArrayList bundle extra;
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Sticker implements Parcelable {
    public int id;
    public String name;
    public String image;
    public int specialId;
    public int categoryId;

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            // Reads back in the same order that writeToParcel writes: id, name, image, specialId,
            // categoryId; reordering either side shifts every later field.
            Sticker s = new Sticker();
            s.id = in.readInt();
            s.name = in.readString();
            s.image = in.readString();
            s.specialId = in.readInt();
            s.categoryId = in.readInt();
            return s;
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(specialId);
        dest.writeInt(categoryId);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    public String getImage() {
        return image;
    }
}
