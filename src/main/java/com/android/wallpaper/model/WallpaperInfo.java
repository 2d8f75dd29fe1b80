/*
 * Base class for parcelable wallpaper metadata. The constructor reads a WallpaperColorWrap and an
 * int from the parcel and stores them as first and second of a RulerChangeListener in colorData.
 * writeToParcel writes the same two values back in the same order, so every subclass must write
 * its own fields only after calling super. A cached thread pool is also shared through a static
 * field.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.RulerChangeListener;

/**
 * Base class for parcelable wallpaper metadata carrying the wallpaper colors.
 */
public abstract class WallpaperInfo implements Parcelable {
    /**
     * One pool serves the whole process and is created when the class loads. A cached pool starts
     * threads when needed and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public RulerChangeListener colorData;

    public WallpaperInfo(Parcel in) {
        RulerChangeListener emptyColors = new RulerChangeListener(12, false);
        emptyColors.second = 0;
        colorData = emptyColors;
        new PriorityQueue<>();
        // readParcelable uses WallpaperColorWrap's class loader so the class can be resolved
        // during unparceling. It returns null if null was written.
        WallpaperColorWrap colors = (WallpaperColorWrap) in.readParcelable(WallpaperColorWrap.class.getClassLoader());
        // The int is boxed into an Integer, so colorData.second is never null once the constructor
        // finishes.
        Integer colorValue = in.readInt();
        RulerChangeListener readColors = new RulerChangeListener(12, false);
        readColors.first = colors;
        readColors.second = colorValue;
        colorData = readColors;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RulerChangeListener colorData = this.colorData;
        dest.writeParcelable((WallpaperColorWrap) colorData.first, flags);
        // Unboxes second. This works for any object built by the constructor, since the
        // constructor always stores a boxed int there.
        dest.writeInt((Integer) colorData.second);
    }
}
