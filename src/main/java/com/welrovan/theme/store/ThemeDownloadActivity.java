package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.common.io.ByteStreams;
import com.welrovan.theme.ThemeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import newer.galaxya.launcher.R;

import unnamed.FeedUrls;
import unnamed.RoundRectSettings;
import unnamed.ThemeInfo;

/**
 * Download page of one store theme (intent extra "theme_data"): its preview, name and likes and
 * one button. State 0 (Download): a prime theme for a user without prime opens the prime screen;
 * otherwise the theme's zip is downloaded and unpacked into its folder under ThemeUtils.themePath
 * (state 1 while it runs). State 2 (Apply, also when the folder is already there): the theme is
 * applied through the launcher's apply broadcasts. Without a network every state only shows the
 * network error.
 */
public class ThemeDownloadActivity extends AppCompatActivity {
    public ThemeInfo themeInfo;
    public TextView downloadButton;
    public int state;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        if (themeInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.theme_download_activity);
        ((TextView) findViewById(R.id.theme_download_name)).setText(themeInfo.name);
        ((TextView) findViewById(R.id.theme_download_likes)).setText(String.valueOf(themeInfo.likeNum));
        Glide.with(this).load(themeInfo.previewUrl).into((ImageView) findViewById(R.id.theme_download_preview));
        downloadButton = findViewById(R.id.theme_download_button);
        setState(getThemeFolder().exists() ? 2 : 0);
        downloadButton.setOnClickListener(v -> onButtonClick());
    }

    public File getThemeFolder() {
        return new File(ThemeUtils.themePath, themeInfo.name.trim());
    }

    public void setState(int state) {
        this.state = state;
        downloadButton.setText(state == 2 ? R.string.theme_download_apply
                : state == 1 ? R.string.theme_download_running : R.string.theme_download_start);
    }

    private void onButtonClick() {
        if (!RoundRectSettings.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else if (state == 0) {
            if (themeInfo.prime && !KKStoreTabHostActivity.sIsPrime) {
                openPrime();
            } else if (TextUtils.isEmpty(themeInfo.downloadUrl)) {
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                setState(1);
                new Thread(this::download).start();
            }
        } else if (state == 2 && !themeInfo.isApplying) {
            // Set before any work; later clicks are ignored.
            themeInfo.isApplying = true;
            // Applied under the name the "Mine" list gives the theme's folder.
            themeInfo.packageName = getPackageName() + ".theme." + getThemeFolder().getName();
            Intent download = new Intent("action_download_and_apply_theme");
            download.putExtra("extra_theme_package_name", themeInfo.packageName);
            download.setPackage(getPackageName());
            sendBroadcast(download);
            Intent apply = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
            apply.putExtra("EXTRA_THEME_FILE_NAME", themeInfo.name);
            apply.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
            apply.putExtra("EXTRA_THEME_NAME", themeInfo.name);
            apply.setPackage(getPackageName());
            sendBroadcast(apply);
        }
    }

    /**
     * The prime screen is asked for by action, "PrimeActivity" first, then
     * "com.welrovan.PrimeActivity", both within this package; if neither answers nothing happens.
     */
    private void openPrime() {
        for (String action : new String[]{"PrimeActivity", "com.welrovan.PrimeActivity"}) {
            Intent intent = new Intent(action);
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
                return;
            } catch (Exception ignored) {
            }
        }
    }

    /** Runs off the main thread; a failure leaves no folder and shows the network error. */
    private void download() {
        File folder = getThemeFolder();
        boolean done = false;
        try (InputStream in = new URL(FeedUrls.of(themeInfo.downloadUrl)).openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                // Entries that would land outside the theme's folder are skipped.
                String inside = folder.getCanonicalPath() + File.separator;
                if (entry.isDirectory() || !file.getCanonicalPath().startsWith(inside)) {
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    ByteStreams.copy(zip, out);
                }
                done = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            done = false;
        }
        if (!done) {
            ThemeUtils.deleteDir(folder.getPath());
        }
        boolean unpacked = done;
        mHandler.post(() -> {
            if (unpacked) {
                setState(2);
            } else {
                setState(0);
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
