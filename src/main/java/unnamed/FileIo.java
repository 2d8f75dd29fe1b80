package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File reads and writes of the wallpaper configs, and the live wallpaper checks around them.
 */
public final class FileIo {
    private FileIo() {
    }

    /** The whole file as UTF-8 text, or null when it is missing or cannot be read. */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text as UTF-8, making missing folders; returns false when it could not. */
    public static boolean writeText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Whether the live wallpaper in use is this app's service of that simple class name, for
     * instance "LiveWallpaperServices".
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (info == null || !TextUtils.equals(info.getPackageName(), context.getPackageName())) {
            return false;
        }
        String className = info.getServiceName();
        return className != null && (className.equals(serviceName) || className.endsWith("." + serviceName));
    }

    /** Opens the system's live wallpaper preview for this app's service, to be set by the user. */
    public static void setLiveWallpaper(Context context, Class<?> service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            if (!(context instanceof android.app.Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }
    }
}
