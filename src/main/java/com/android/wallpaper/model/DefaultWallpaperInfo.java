/*
 * Wallpaper metadata with no fields of its own. Its parcel carries only the base class's color
 * data, read and written by WallpaperInfo.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TypedParcelCreator;

public class DefaultWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<DefaultWallpaperInfo> CREATOR =
            new TypedParcelCreator(9);

    public DefaultWallpaperInfo(Parcel in) {
        super(in);
    }
}
