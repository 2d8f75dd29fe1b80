/*
 * Holds four int download fields and passes them through a Parcel. writeToParcel and CREATOR must
 * use the same field order, because the values are read back by position alone.
 */
package com.tortadex.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ColorMixer;

public class DownControl implements Parcelable {
    /**
     * Rebuilds an instance from a Parcel; adding a field means changing both this reader and
     * writeToParcel.
     */
    public static final Creator<DownControl> CREATOR = new Creator<DownControl>() {
        @Override
        public DownControl createFromParcel(Parcel parcel) {
            // Read in the order writeToParcel writes.
            DownControl control = new DownControl();
            control.status = parcel.readInt();
            control.statusStaticImg = parcel.readInt();
            control.statusRealImg = parcel.readInt();
            control.downRealTime = parcel.readInt();
            return control;
        }

        @Override
        public DownControl[] newArray(int size) {
            return new DownControl[size];
        }
    };
    public int status;
    public int statusStaticImg;
    public int statusRealImg;
    public int downRealTime;
    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.status);
        parcel.writeInt(this.statusStaticImg);
        parcel.writeInt(this.statusRealImg);
        parcel.writeInt(this.downRealTime);
    }

    @Override
    public final String toString() {
        // The text uses the labels status_staticImg and status_realImg, which differ from the
        // field names.
        StringBuilder sb = new StringBuilder("DownControl{status=");
        sb.append(this.status);
        sb.append(", status_staticImg=");
        sb.append(this.statusStaticImg);
        sb.append(", status_realImg=");
        sb.append(this.statusRealImg);
        sb.append(", downRealTime=");
        return ColorMixer.appendAndClose(sb, this.downRealTime, '}');
    }
}
