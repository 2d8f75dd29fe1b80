package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the wallpapers the user makes: each one has a folder named after it under the
 * wallpaper data path (read back by LiveWallpaperItems), a thumbnail kept outside that folder so
 * it is not taken for a layer, and an entry in the "local_wallpapers" list.
 */
public final class CustomWallpaperFiles {
    private CustomWallpaperFiles() {
    }

    /** A new wallpaper name, unique by the time it is made. */
    public static String newWallpaperName() {
        return "custom_" + System.currentTimeMillis();
    }

    /** The wallpaper's folder. */
    public static String getWallpaperDir(Context context, String name) {
        return StoragePaths.getDataPath(context) + File.separator + name;
    }

    /** The wallpaper's thumbnail file. */
    public static String getThumbnailPath(Context context, String name) {
        return StoragePaths.getDataPath(context) + File.separator + "thumbnail" + File.separator + name + ".png";
    }

    /** Writes the bitmap as PNG, making the folder first; a failed write is only logged. */
    public static void savePng(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Adds the wallpaper to the list of local wallpapers, replacing an entry of the same name. */
    public static void addLocalWallpaper(Context context, WallpaperItem item) {
        String path = StoragePaths.getDataPath(context) + File.separator + "local_wallpapers";
        try {
            String text = FileIo.readText(path);
            JSONArray old = new JSONArray(text == null || text.isEmpty() ? "[]" : text);
            JSONArray items = new JSONArray();
            for (int i = 0; i < old.length(); i++) {
                if (!item.name.equals(old.getJSONObject(i).optString("name"))) {
                    items.put(old.getJSONObject(i));
                }
            }
            JSONObject entry = new JSONObject();
            entry.put("name", item.name);
            entry.put("type", item.type);
            entry.put("size", item.size);
            entry.put("thumbnail_path", item.thumbnailPath);
            entry.put("downloaded", item.downloaded);
            items.put(entry);
            FileIo.writeText(path, items.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
