package com.tortadex.video.GL;

/**
 * Settings of a video wallpaper, kept in its folder's cfg.txt: the playback speed (1.0 is normal).
 */
public class VideoGLItem {
    public String name;
    public float speed = 1.0f;

    public VideoGLItem(String name) {
        this.name = name;
    }
}
