package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One wallpaper of the 3D/parallax wallpaper store, or a built-in parallax wallpaper (type 1001)
 * whose layers are files in the app's assets. Passed between screens as an intent extra.
 */
public class WallpaperBean implements Serializable {
    public int id;
    public String name;
    /** Download URL of the wallpaper's package. */
    public String url;
    public String zipUrl;
    public String preview;
    public String previewUrl;
    public String thumbUrl;
    /** Drawable resource name of a built-in preview. */
    public String drawableName;
    public boolean prime;
    public int type;
    public String category;
    public ArrayList<String> tabs = new ArrayList<>();
    public ArrayList<String> picUrls = new ArrayList<>();
    /** Asset folder and layer files of a built-in wallpaper. */
    public ArrayList<String> assetPaths = new ArrayList<>();
}
