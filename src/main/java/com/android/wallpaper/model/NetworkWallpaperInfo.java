/*
 * An image wallpaper with no extra fields. Its constructor and parcel layout are exactly those of
 * ImageWallpaperInfo; only its CREATOR differs.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class NetworkWallpaperInfo extends ImageWallpaperInfo {

    public NetworkWallpaperInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NetworkWallpaperInfo> CREATOR =
            new ParcelCreator(29);
}
