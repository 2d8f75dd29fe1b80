package com.tortadex.wallpaper;

import java.io.Serializable;

/**
 * One live or parallax wallpaper: an entry of the live wallpaper feed ("livewpcfg": name, url,
 * preview, version, size, downloads, upvote, type, category, hd_wallpaper, prime, cfg_version, tab)
 * or one the user made or downloaded (local files, thumbnail, config).
 */
public class WallpaperItem implements Serializable {
    public String name;
    /** Download URL of the wallpaper's files. */
    public String url;
    public String previewUrl;
    /** Video shown as a moving preview, when the feed has one. */
    public String dynamicPreview;
    public String thumbnail;
    public String thumbnailPath;
    public String localPath;
    /** Name of the wallpaper's configuration (its layers), for wallpapers built from layers. */
    public String config;
    public int version;
    public int cfgVersion;
    public long size;
    public int downloads;
    public int upvotes;
    public int likes;
    public String[] tabs;
    public String[] tabsCn;
    public int type;
    public String category;
    public String categoryCn;
    public String hdWallpaper;
    public long hdWallpaperSize;
    public boolean prime;
    public boolean isPrime;
    public boolean isDiy;
    public boolean is4k;
    public boolean downloaded;

    public WallpaperItem(String name) {
        this.name = name;
    }
}
