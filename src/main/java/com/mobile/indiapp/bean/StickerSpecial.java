package com.mobile.indiapp.bean;

import android.os.Parcel;

/**
 * A sticker album: the same fields and parcel layout as a category.
 */
public class StickerSpecial extends StickerCategory {

    public static final Creator<StickerSpecial> CREATOR = new Creator<StickerSpecial>() {
        @Override
        public StickerSpecial createFromParcel(Parcel in) {
            return (StickerSpecial) new StickerSpecial().readFrom(in);
        }

        @Override
        public StickerSpecial[] newArray(int size) {
            return new StickerSpecial[size];
        }
    };
}
