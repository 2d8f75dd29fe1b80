/*
 * Adds an image URI to the base wallpaper metadata. In the parcel the URI is stored in string
 * form, after the base color data.
 */
package com.android.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * A wallpaper described by an image URI.
 */
public class ImageWallpaperInfo extends WallpaperInfo {

    public final Uri imageUri;

    public ImageWallpaperInfo(Parcel in) {
        super(in);
        // This runs after super(in) has consumed the color object and the int, which matches
        // writeToParcel's order. It depends on a string having been written at this position,
        // because Uri.parse throws on null.
        imageUri = Uri.parse(in.readString());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUri.toString());
    }

    public static final Parcelable.Creator<ImageWallpaperInfo> CREATOR =
            new ParcelCreator(20);
}
