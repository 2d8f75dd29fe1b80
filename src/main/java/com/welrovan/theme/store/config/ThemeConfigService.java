/*
 * Runs one feed download at a time on a plain background thread. onStartCommand turns away starts
 * while the static state is LOADING; the worker fetches, compares versions, writes through a
 * temporary file, stores the version, then broadcasts and stops its own start. loadThemes later
 * reads the saved file on the caller's thread and maps each entry to a ThemeInfo. The static
 * helpers fetch, readAll, writeFile and readFile are also used by WpaperConfigService.
 */
package com.welrovan.theme.store.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welrovan.theme.ThemeUtils;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeedUrls;
import unnamed.ThemeInfo;

/**
 * Fetches the theme feed for the online theme pages. Started with
 * ACTION_GET_THEME_CONFIG and the version the caller already has ({@code extra_theme_version}).
 * The feed answers {@code {"version": n, "themes": [{"id", "name", "package_name", "preview_url",
 * "download_url", "like_num", "prime", "category", "size"}, ...]}}. A feed newer than the caller's
 * version is saved to {@link #CONFIG_FILE} in the app's files and its version stored under
 * {@link #CONFIG_KEY} in the default preferences. Either way the same action is broadcast to this
 * package when the fetch ends, with the version now held; a failed fetch keeps the old file.
 */
public class ThemeConfigService extends Service {
    public static final String ACTION_GET_THEME_CONFIG = "com.welrovan.theme.ACTION_GET_THEME_CONFIG";
    public static final String CONFIG_KEY = "extra_theme_version";
    public static final String CONFIG_FILE = "theme_cfg.json";
    /**
     * Read by the worker at each fetch, so a new value applies from the next start.
     */
    public static String configUrl = FeedUrls.of("https://config.example/themecfg.php");

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    /**
     * Static and volatile because the worker thread writes it and the main thread reads it in
     * onStartCommand; the wallpaper service keeps its own copy.
     */
    public static volatile int state = STATE_IDLE;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A start with another action, or one arriving while a fetch runs, ends only that start
        // and does no work.
        if (intent == null || !ACTION_GET_THEME_CONFIG.equals(intent.getAction()) || state == STATE_LOADING) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing extra counts as 0, so any feed with version 1 or more is saved.
        final int knownVersion = intent.getIntExtra(CONFIG_KEY, 0);
        final Context context = getApplicationContext();
        // Set before the thread starts, so a second start delivered on the main thread already
        // sees LOADING.
        state = STATE_LOADING;
        new Thread(() -> {
            // Starts as the caller's version; the broadcast carries it unchanged when the feed is
            // not newer or the fetch fails.
            int version = knownVersion;
            try {
                String text = fetch(configUrl);
                // A feed without "version" reads 0. For example, known 3 and remote 5 writes the
                // file, stores 5 and broadcasts 5; remote 3 writes nothing and broadcasts 3.
                int remoteVersion = new JSONObject(text).optInt("version", 0);
                if (remoteVersion > knownVersion) {
                    // The file is written before the preference, so a failed write leaves the
                    // stored version matching the old file.
                    writeFile(new File(context.getFilesDir(), CONFIG_FILE), text);
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putInt(CONFIG_KEY, remoteVersion).apply();
                    version = remoteVersion;
                }
                // LOADED is set whether or not the feed was newer.
                state = STATE_LOADED;
            } catch (Exception e) {
                state = STATE_FAILED;
            }
            Intent done = new Intent(ACTION_GET_THEME_CONFIG);
            // Limits delivery of the broadcast to receivers inside this app.
            done.setPackage(context.getPackageName());
            done.putExtra(CONFIG_KEY, version);
            context.sendBroadcast(done);
            // stopSelf(startId) stops the service only if no later start has arrived since this
            // one.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** The themes of the saved feed, in feed order; empty when there is none yet. */
    public static ArrayList<ThemeInfo> loadThemes(Context context) {
        ArrayList<ThemeInfo> themes = new ArrayList<>();
        try {
            String text = readFile(new File(context.getFilesDir(), CONFIG_FILE));
            if (TextUtils.isEmpty(text)) {
                return themes;
            }
            JSONArray array = new JSONObject(text).optJSONArray("themes");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ThemeInfo theme = new ThemeInfo();
                // When an entry has no "id", its name serves as the id.
                theme.id = item.optString("id", item.optString("name"));
                theme.name = item.optString("name");
                theme.title = theme.name;
                theme.packageName = item.optString("package_name");
                theme.previewUrl = FeedUrls.of(item.optString("preview_url", null));
                theme.url = theme.previewUrl;
                theme.downloadUrl = FeedUrls.of(item.optString("download_url", null));
                theme.likeNum = item.optInt("like_num", 0);
                theme.onlineLikeNum = theme.likeNum;
                // Only a value of exactly 1 marks a prime theme; 0, 2 or an absent key do not.
                theme.prime = item.optInt("prime", 0) == 1;
                // Checked on disk for each theme at every load: a theme counts as downloaded when
                // an entry with its name exists under ThemeUtils.themePath.
                theme.needsDownload = !new File(ThemeUtils.themePath, theme.name).exists();
                theme.category = item.optString("category");
                theme.size = item.optLong("size", 0);
                // The 0-based position in the returned list, which matches the feed order of the
                // parsed entries.
                theme.index = themes.size();
                themes.add(theme);
            }
        } catch (Exception ignored) {
        }
        return themes;
    }

    /** GETs a feed URL and returns the body as text; any status but 200 throws. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs both after a successful read and after the status exception.
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return ByteStreams.toByteArray(in);
    }

    static void writeFile(File file, String text) throws IOException {
        // The temporary file sits beside the target, and the target is replaced only by the rename
        // after a complete write, so a failed write leaves the old file in place.
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }

    static String readFile(File file) throws IOException {
        // A missing file, or a directory of that name, gives null, which loadThemes treats as no
        // feed.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new java.io.FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }
}
