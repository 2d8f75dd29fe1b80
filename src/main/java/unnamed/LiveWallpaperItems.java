package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Items of a live-effect wallpaper: the files of its folder under the wallpaper data path (one
 * layer a file, drawn in name order), without its "cfg.txt" settings file.
 */
public final class LiveWallpaperItems {
    private LiveWallpaperItems() {
    }

    /**
     * Returns the layer file paths of the wallpaper named name; the list is empty when no wallpaper
     * is applied or its folder is missing. type 1 is a video wallpaper, whose only item is its
     * "video.mp4".
     */
    public static ArrayList<String> load(Context context, int type, String name) {
        ArrayList<String> items = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            return items;
        }
        File folder = new File(StoragePaths.getDataPath(context), name);
        String[] files = folder.list();
        if (files == null) {
            return items;
        }
        Arrays.sort(files);
        for (String file : files) {
            boolean video = file.equals("video.mp4");
            if (!file.equals("cfg.txt") && (type != 1 || video)) {
                items.add(new File(folder, file).getPath());
            }
        }
        return items;
    }
}
