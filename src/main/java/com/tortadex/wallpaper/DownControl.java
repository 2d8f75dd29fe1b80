package com.tortadex.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ColorMixer;
import unnamed.ParcelCreator;

/**
 * The four ints are written in a fixed order. The reading side in CREATOR must use the same order,
 * so a new field means changing both.
 */
public class DownControl implements Parcelable {
    public static final Creator<DownControl> CREATOR = new ParcelCreator(12);
    public int status;
    public int statusStaticImg;
    public int statusRealImg;
    public int downRealTime;
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.status);
        parcel.writeInt(this.statusStaticImg);
        parcel.writeInt(this.statusRealImg);
        parcel.writeInt(this.downRealTime);
    }

    @Override
    public final String toString() {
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
