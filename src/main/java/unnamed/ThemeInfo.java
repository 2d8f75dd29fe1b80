package unnamed;

import java.io.Serializable;

/**
 * One theme of the store: an online theme of the theme feed, a downloaded one or a built-in one.
 * Sent whole in intents (for instance "theme_data" of ACTION_APPLY_THEME), so it is Serializable.
 */
public class ThemeInfo implements Serializable {
    public String id;
    public String name;
    public String title;
    public String packageName;
    /** Preview image file of a downloaded theme. */
    public String path;
    /** Folder that holds the downloaded theme's own folder and zip. */
    public String dirPath;
    public String url;
    public String downloadUrl;
    public String previewUrl;
    /** Local copy of the preview image. */
    public String previewPath;
    public String wallpaperPath;
    public int previewResId;
    /** 0 a built-in theme, 1 a downloaded one. */
    public int type;
    /** Preview shape, "tall" for a 19.5:9 preview. */
    public String variant;
    public int index;
    public int position;
    public int likeNum;
    public int onlineLikeNum;
    public int localLikeNum;
    public int version;
    public long size;
    public String[] tags;
    public String category;
    public boolean applied;
    public boolean selected;
    public boolean visible = true;
    public boolean prime;
    public boolean liked;
    /** Online theme not downloaded yet: opening it goes to the download screen. */
    public boolean needsDownload;
    public boolean isInternal;
    public boolean isApplying;
    public boolean cached;
    public boolean noIcon;

    /** Drops what the theme's screens loaded for it, once they are gone. */
    public void recycle() {
        previewPath = null;
        wallpaperPath = null;
        cached = false;
    }
}
