package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

import unnamed.ThemeInfo;
import unnamed.ThemeManager;

/**
 * Apply page of one of the user's own themes (extras "theme_data" and its "position" in the
 * list): its name and likes and an Apply button, which applies the theme through the launcher's
 * apply broadcast, carrying the theme, marked applied, and its position so the list marks it in
 * place of the theme applied before, and closes the page.
 */
public class ThemeApplyActivity extends AppCompatActivity {
    public ThemeInfo themeInfo;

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
        if (themeInfo.previewResId != 0) {
            ((ImageView) findViewById(R.id.theme_download_preview)).setImageResource(themeInfo.previewResId);
        }
        TextView apply = findViewById(R.id.theme_download_button);
        apply.setText(R.string.theme_download_apply);
        apply.setOnClickListener(v -> applyTheme());
    }

    private void applyTheme() {
        themeInfo.applied = true;
        Intent apply = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        apply.putExtra("EXTRA_THEME_FILE_NAME", themeInfo.name);
        apply.putExtra("EXTRA_THEME_PKG", themeInfo.packageName);
        apply.putExtra("EXTRA_THEME_NAME", themeInfo.name);
        apply.putExtra("theme_data", themeInfo);
        apply.putExtra("position", getIntent().getIntExtra("position", 0));
        apply.setPackage(getPackageName());
        sendBroadcast(apply);
        ThemeManager.instance.applyTheme(themeInfo);
        finish();
    }
}
