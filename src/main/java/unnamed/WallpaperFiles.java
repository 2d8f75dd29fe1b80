package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import newer.galaxya.launcher.R;

/**
 * The folders and files of the DIY wallpaper editor, all under rootDir on the external storage.
 * wallpaperListPath is the backgrounds list (diy_wallpapers[] with name, url, preview_url),
 * "Net/" holds the downloaded backgrounds, stickerDir the static stickers (one folder per
 * category, a PNG per sticker), liveStickerDir the live stickers (one folder of frames per
 * sticker inside its category folder) and tempDir the picture picked from the gallery. A saved
 * wallpaper named N is kept as wallpaperDir/N.png (its background), previewDir/N.png (the whole
 * picture) and unzipDir/N (its stickers and their places).
 */
public final class WallpaperFiles {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/DiyWallpaper/";
    public static final String wallpaperListPath = rootDir + "diy_wallpapers.json";
    public static final String tempDir = rootDir + "Temp";
    public static final String stickerDir = rootDir + "Sticker";
    public static final String liveStickerDir = rootDir + "LiveSticker";
    public static final String wallpaperDir = rootDir + "Wallpaper";
    public static final String previewDir = rootDir + "Preview";
    public static final String unzipDir = rootDir + "Unzip";
    public static final String staticStickerConfig = stickerDir;
    public static final String liveStickerConfig = liveStickerDir;

    private WallpaperFiles() {
    }

    /**
     * The file name a downloaded picture is cached under: its URL's last path part without the
     * extension, prefixed by the URL's hash so two folders' files of one name do not meet.
     */
    public static String netCacheName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return Integer.toHexString(url.hashCode()) + "_" + name;
    }

    /** The folder when it exists and holds something, else null. */
    public static String getValidPath(String folderPath) {
        String[] names = new File(folderPath).list();
        if (names == null || names.length == 0) {
            return null;
        }
        return folderPath;
    }

    /**
     * The frames of a live sticker (liveStickerDir/name), sorted by file name; none for a sticker
     * that is not there.
     */
    public static ArrayList listFramePaths(String name) {
        ArrayList paths = new ArrayList<>();
        File[] frames = new File(liveStickerDir, name).listFiles();
        if (frames == null) {
            return paths;
        }
        Arrays.sort(frames);
        for (File frame : frames) {
            paths.add(frame.getPath());
        }
        return paths;
    }

    /** The background a new wallpaper starts from. */
    public static Bitmap getDefaultWallpaper(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_page_wallpaper_choosing_stay_tuned);
    }

    /** A saved wallpaper's name: its background file's name without ".png". */
    public static String getFolderName(String path) {
        String name = new File(path).getName();
        return name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
    }

    /** The backgrounds of the saved wallpapers, oldest first (names are the save times). */
    public static ArrayList listSavedWallpapers() {
        ArrayList paths = new ArrayList<>();
        File[] files = new File(wallpaperDir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /** Removes a saved wallpaper: its background, its preview and its sticker folder. */
    public static void deleteFile(String path) {
        String name = getFolderName(path);
        new File(path).delete();
        new File(previewDir, name + ".png").delete();
        File folder = new File(unzipDir, name);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
    }

    /** Copies a picked picture into tempDir; false when it cannot be read. */
    public static boolean copyToTemp(Context context, Uri uri) {
        new File(tempDir).mkdirs();
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            try {
                OutputStream output = new FileOutputStream(new File(tempDir, System.currentTimeMillis() + ".png"));
                try {
                    ByteStreams.copy(input, output);
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
