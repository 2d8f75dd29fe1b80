package unnamed;

import java.io.Serializable;

/**
 * One wallpaper of the online wallpaper feed: its full image and its thumbnail. Passed whole to
 * WallpaperSetActivity under "wallpaper_data".
 */
public class WallpaperItem implements Serializable {
    public String name;
    public String imageUrl;
    public String thumbUrl;
    public String category;
    public boolean isPrime;
}
