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
    /** Folder or file of a downloaded theme. */
    public String path;
    public String url;
    public String downloadUrl;
    public String previewUrl;
    /** Local copy of the preview image. */
    public String previewPath;
    public String wallpaperPath;
    public int previewResId;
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
    public boolean visible = true;
    public boolean prime;
    public boolean liked;
    /** Online theme not downloaded yet: opening it goes to the download screen. */
    public boolean needsDownload;
    public boolean isInternal;
    public boolean isApplying;
    public boolean cached;
    public boolean noIcon;
}
