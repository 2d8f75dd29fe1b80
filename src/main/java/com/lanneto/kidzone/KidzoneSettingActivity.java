/*
 * Hosts a settings screen by embedding a config activity inside a frame layout through the
 * ActivityGroup's local activity manager, after making the status bar transparent and hiding the
 * action bar. Pause and resume are also reported to the analytics agent as a matched pair.
 */
package com.lanneto.kidzone;

import android.app.ActionBar;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lanneto.launcher.Utilities;
import com.umeng.analytics.MobclickAgent;

import newer.galaxya.launcher.R;

public class KidzoneSettingActivity extends ActivityGroup {
    public FrameLayout frameLayout;
    public static final int defaultIndex = 0;

    public KidzoneSettingActivity() {
        // False turns off single-activity mode, so the local activity manager may hold more than
        // one embedded activity at once.
        super(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidzone_setting);
        Utilities.setStatusColor(this, Color.parseColor("#00000000"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later this asks for dark status bar icons, so they stay readable over
            // the transparent bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
            actionBar.setDisplayShowHomeEnabled(false);
        }
        frameLayout = (FrameLayout) findViewById(R.id.kidzone_framelayout);

        Intent intent = new Intent(this, KidzoneConfigActivity.class);
        // With FILL_IN_DATA the launch intent's data replaces any the child intent had, so the
        // embedded config screen sees the same data this group was opened with.
        intent.fillIn(getIntent(), Intent.FILL_IN_DATA);
        frameLayout.addView(getLocalActivityManager().startActivity("config", intent).getDecorView());
    }

    public void Back(View view) {
        finish();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
