package unnamed;

/**
 * What an Xperia Z wave wallpaper draws: the picture at path (empty for none), the number of the
 * wave colour style, and the horizontal offset in pixels the waves start from.
 */
public final class WallpaperBackground {
    public final String path;
    public final String style;
    public final int startOffset;

    public WallpaperBackground(String path, String style, int startOffset) {
        this.path = path;
        this.style = style;
        this.startOffset = startOffset;
    }
}
