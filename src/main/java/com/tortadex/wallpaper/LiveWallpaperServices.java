package com.tortadex.wallpaper;

/**
 * The video live wallpaper that the video picker sets. It runs the same engine as the live-effect
 * wallpaper, which keeps only the video of a video wallpaper; the picker tells the two apart by
 * the service's class name.
 */
public class LiveWallpaperServices extends GlLiveWallpaperServices {
}
