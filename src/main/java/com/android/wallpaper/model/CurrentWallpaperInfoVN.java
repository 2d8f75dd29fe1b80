/*
 * Parcelable wallpaper metadata holding a tag list, a version, a collection id, an asset URL, a
 * sort order and a page count. They are written after the base class's color data.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.TypedParcelCreator;

public class CurrentWallpaperInfoVN extends WallpaperInfo {

    public ArrayList<String> mTags;
    public int mVersion;
    public String mCollectionId;
    public String mAssetUrl;
    public int mSortOrder;
    public int mPageCount;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel order is fixed: base color data, tag list, version, collection id, asset URL,
        // sort order, page count. Any reader of this parcel has to consume the fields in that same
        // sequence.
        super.writeToParcel(dest, flags);
        dest.writeStringList(mTags);
        dest.writeInt(mVersion);
        dest.writeString(mCollectionId);
        dest.writeString(mAssetUrl);
        dest.writeInt(mSortOrder);
        dest.writeInt(mPageCount);
    }

    public static final Parcelable.Creator<CurrentWallpaperInfoVN> CREATOR =
            new TypedParcelCreator(7);

    public CurrentWallpaperInfoVN(Parcel in) {
        super(in);
    }
}
