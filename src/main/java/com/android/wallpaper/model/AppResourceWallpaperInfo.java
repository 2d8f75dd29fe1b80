/*
 * Wallpaper metadata keyed by a resource name and two indices for color and style. equals and
 * hashCode use exactly those three fields. writeToParcel writes them after the base class's color
 * data.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TypedParcelCreator;

public class AppResourceWallpaperInfo extends WallpaperInfo {

    public String mResourceName;
    public int mStyleIndex;
    public int mColorIndex;

    /**
     * Equality covers mResourceName (compared with String.equals), mColorIndex and mStyleIndex
     * only. The base class's colorData plays no part, so two objects with different colors but the
     * same three fields compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AppResourceWallpaperInfo)) {
            return false;
        }
        AppResourceWallpaperInfo other = (AppResourceWallpaperInfo) o;
        return mResourceName.equals(other.mResourceName)
                && mColorIndex == other.mColorIndex
                && mStyleIndex == other.mStyleIndex;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal objects give equal hashes. Example with a
        // name hash of h, color 2 and style 3: 17 becomes 527 + h, then (527 + h) × 31 + 2, then
        // that × 31 + 3. int overflow wraps without error.
        int result = 17;
        result = 31 * result + mResourceName.hashCode();
        result = 31 * result + mColorIndex;
        result = 31 * result + mStyleIndex;
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The base data must be written first, because the base constructor reads the color object
        // and the int before anything else. The fields that follow go in the order name, color
        // index, style index.
        super.writeToParcel(dest, flags);
        dest.writeString(mResourceName);
        dest.writeInt(mColorIndex);
        dest.writeInt(mStyleIndex);
    }

    public static final Parcelable.Creator<AppResourceWallpaperInfo> CREATOR =
            new TypedParcelCreator(4);

    public AppResourceWallpaperInfo(Parcel in) {
        super(in);
    }
}
