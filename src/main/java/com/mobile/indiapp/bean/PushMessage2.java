/*
 * Carries a push message between components as a Parcelable and can turn itself into the
 * AppDetails of the app it points to. writeToParcel and CREATOR must handle the same fields in the
 * same order, because a Parcel stores no field names.
 */
package com.mobile.indiapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message. targetContent is the target package (or link); newVersionContent is the
 * download address (or a market link) of that app.
 */
public class PushMessage2 implements Parcelable {
    public int id;
    public String type;
    public String title;
    public String summary;
    public String pictureUrl;
    public String bigPicUrl;
    public String fileSize;
    public String rate;
    public String targetContent;
    public int specialType;
    public String newVersionContent;

    /**
     * Android looks up CREATOR by name to rebuild instances from a Parcel, so it must stay a
     * public static final field.
     */
    public static final Creator<PushMessage2> CREATOR = new Creator<PushMessage2>() {
        @Override
        public PushMessage2 createFromParcel(Parcel in) {
            // The reads follow exactly the order writeToParcel writes in; adding, removing or
            // moving a field on one side only would shift every later value into the wrong field.
            PushMessage2 m = new PushMessage2();
            m.id = in.readInt();
            m.type = in.readString();
            m.title = in.readString();
            m.summary = in.readString();
            m.pictureUrl = in.readString();
            m.bigPicUrl = in.readString();
            m.fileSize = in.readString();
            m.rate = in.readString();
            m.targetContent = in.readString();
            m.specialType = in.readInt();
            m.newVersionContent = in.readString();
            return m;
        }

        @Override
        public PushMessage2[] newArray(int size) {
            return new PushMessage2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString returns null again.
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(pictureUrl);
        dest.writeString(bigPicUrl);
        dest.writeString(fileSize);
        dest.writeString(rate);
        dest.writeString(targetContent);
        dest.writeInt(specialType);
        dest.writeString(newVersionContent);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /** The target app, downloaded from newVersionContent. */
    public AppDetails convertToAppDetails() {
        // Only four fields are set, so the result has id, versionCode and size 0, and its getSize
        // gives "0.0 MB".
        AppDetails app = new AppDetails();
        app.packageName = targetContent;
        app.title = title;
        app.icon = pictureUrl;
        app.downloadAddress = newVersionContent;
        return app;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getRate() {
        return rate;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public int getSpecialType() {
        return specialType;
    }

    public String getNewVersionContent() {
        return newVersionContent;
    }
}
