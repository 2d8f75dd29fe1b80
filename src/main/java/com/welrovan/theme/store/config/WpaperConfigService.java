package com.welrovan.theme.store.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeedUrls;
import unnamed.WallpaperItem;

/**
 * Fetches the wallpaper feed for the online wallpaper pages. Started with
 * "com.kk.launcher.ACTION_GET_THEME_CONFIG" and the version the caller already has
 * ({@code new_wallpaper_version}). The feed answers {@code {"version": n, "wallpapers": [{"name",
 * "image_url", "thumb_url", "category", "prime"}, ...]}}. A feed newer than the caller's version is
 * saved to {@link #CONFIG_FILE} in the app's files and its version stored under
 * {@link #CONFIG_VERSION} in the default preferences. When the fetch ends,
 * {@link #ACTION_WALLPAPER_ONLINE} is broadcast to this package with the version now held; a
 * failed fetch keeps the old file.
 */
public class WpaperConfigService extends Service {
    public static final String ACTION_GET_CONFIG = "com.kk.launcher.ACTION_GET_THEME_CONFIG";
    public static final String ACTION_WALLPAPER_ONLINE = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";
    public static final String CONFIG_VERSION = "new_wallpaper_version";
    public static final String CONFIG_FILE = "wallpaper_cfg.json";
    public static String configUrl = FeedUrls.of("https://config.example/wallpapercfg.php");

    public static volatile int state = ThemeConfigService.STATE_IDLE;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_GET_CONFIG.equals(intent.getAction())
                || state == ThemeConfigService.STATE_LOADING) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final int knownVersion = intent.getIntExtra(CONFIG_VERSION, 0);
        final Context context = getApplicationContext();
        state = ThemeConfigService.STATE_LOADING;
        new Thread(() -> {
            int version = knownVersion;
            try {
                String text = ThemeConfigService.fetch(configUrl);
                int remoteVersion = new JSONObject(text).optInt("version", 0);
                if (remoteVersion > knownVersion) {
                    ThemeConfigService.writeFile(new File(context.getFilesDir(), CONFIG_FILE), text);
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt(CONFIG_VERSION, remoteVersion).apply();
                    version = remoteVersion;
                }
                state = ThemeConfigService.STATE_LOADED;
            } catch (Exception e) {
                state = ThemeConfigService.STATE_FAILED;
            }
            Intent done = new Intent(ACTION_WALLPAPER_ONLINE);
            done.setPackage(context.getPackageName());
            done.putExtra(CONFIG_VERSION, version);
            context.sendBroadcast(done);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** The wallpapers of the saved feed, in feed order; empty when there is none yet. */
    public static ArrayList<WallpaperItem> loadWallpapers(Context context) {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        try {
            String text = ThemeConfigService.readFile(new File(context.getFilesDir(), CONFIG_FILE));
            if (TextUtils.isEmpty(text)) {
                return wallpapers;
            }
            JSONArray array = new JSONObject(text).optJSONArray("wallpapers");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                WallpaperItem wallpaper = new WallpaperItem();
                wallpaper.name = item.optString("name");
                wallpaper.imageUrl = FeedUrls.of(item.optString("image_url", null));
                wallpaper.thumbUrl = FeedUrls.of(item.optString("thumb_url", null));
                wallpaper.category = item.optString("category");
                wallpaper.isPrime = item.optInt("prime", 0) == 1;
                wallpapers.add(wallpaper);
            }
        } catch (Exception ignored) {
        }
        return wallpapers;
    }
}
