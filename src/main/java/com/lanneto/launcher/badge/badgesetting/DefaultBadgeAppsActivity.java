/*
 * Deprecated screen that previews the current badge style and lists the app that shows badges by
 * default. onCreate fills the list with at most one app taken from the launcher model's all-apps
 * data. It also wires three click targets to the helper listeners: two open BadgeSettingActivity
 * and one opens notification-listener settings. onResume reads the badge position, size and color
 * from preferences and shows a single tinted badge in the matching corner, so changes made in
 * BadgeSettingActivity appear on return.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.ToolBarActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * @noinspection deprecation
 */
@Deprecated
public class DefaultBadgeAppsActivity extends ToolBarActivity {

    /**
     * Indexed by the "pref_badge_size" preference, so only sizes 0 to 2 are valid. A stored value
     * outside that range makes onResume throw ArrayIndexOutOfBoundsException.
     */
    private final int[] mBadgeSizeRes = {R.drawable.badge_small, R.drawable.badge_medium, R.drawable.badge_large};

    /**
     * Set in onCreate to the application context and exposed through getContext, which the mode-1
     * click handler uses for its toast.
     */
    private Context mContext;
    private RecyclerView mDefaultBadgeList;

    /**
     * Static accessor that lets the separate listener classes reach the private context. It
     * returns null before onCreate runs.
     */
    public static Context getContext(DefaultBadgeAppsActivity activity) {
        return activity.mContext;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_badge_apps);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.choose_badge_app_color));
        // Stored before the model lookup, which needs it, and before the listeners that read it
        // are attached.
        mContext = getApplicationContext();

        mDefaultBadgeList = findViewById(R.id.default_badge_apps_list);
        mDefaultBadgeList.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<AppInfo> apps = new ArrayList<>();
        // If the model is null, the list stays empty and the adapter is created with no apps.
        LauncherModel launcherModel = LauncherAppState.getInstance(mContext).getModel();
        if (launcherModel != null) {
            ArrayList<AppInfo> appInfos = launcherModel.mBgAllAppsList.data;
            for (int i = 0; i < appInfos.size(); i++) {
                final AppInfo appInfo = appInfos.get(i);
                ComponentName cn = appInfo.componentName;
                // Entries without a component name are skipped, because the package comparison
                // needs one.
                if (cn == null) continue;
                final String pkg = cn.getPackageName();
                if (TextUtils.equals("com.google.android.gm", pkg)) {
                    apps.add(appInfo);
                    // Stops at the first match, so the list holds at most one app even if several
                    // entries share the package.
                    break;
                }
            }
        }
        BadgeAppListAdapter listAdapter = new BadgeAppListAdapter(
                DefaultBadgeAppsActivity.this, false, apps);
        mDefaultBadgeList.setAdapter(listAdapter);

        // The settings icon and badge icon both open BadgeSettingActivity through different helper
        // classes. The tip text uses mode 1, which shows the toast and opens notification-listener
        // settings.
        findViewById(R.id.iv_badge_setting).setOnClickListener(new DefaultBadgeAppsActivity$1(this, 0));
        findViewById(R.id.iv_badge_icon).setOnClickListener(new DefaultBadgeAppsActivity$2(0, this));
        findViewById(R.id.tv_badge_tip).setOnClickListener(new DefaultBadgeAppsActivity$1(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        SharedPreferences prefs;
        int position;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Position codes are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, with
        // top-right as the default. For example, position 2 with size 0 shows only the bottom-left
        // view, using badge_small tinted with the badge color.
        position = prefs.getInt("pref_badge_position", 1);
        int color = LauncherPrefsHelper.getBadgeColor(this);

        int badgeSize = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_size", 1);

        ImageView tl = findViewById(R.id.badge_tl);
        ImageView tr = findViewById(R.id.badge_tr);
        ImageView bl = findViewById(R.id.badge_bl);
        ImageView br = findViewById(R.id.badge_br);

        // A stored position outside 0 to 3 matches no case, so every corner keeps its layout
        // visibility and no image or tint is applied.
        switch (position) {
            case 0:
                tl.setVisibility(View.VISIBLE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.GONE);
                tl.setImageResource(mBadgeSizeRes[badgeSize]);
                tl.setColorFilter(color);
                break;
            case 1:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.VISIBLE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.GONE);
                tr.setImageResource(mBadgeSizeRes[badgeSize]);
                tr.setColorFilter(color);
                break;
            case 2:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.GONE);
                bl.setImageResource(mBadgeSizeRes[badgeSize]);
                bl.setColorFilter(color);
                break;
            case 3:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.VISIBLE);
                br.setImageResource(mBadgeSizeRes[badgeSize]);
                br.setColorFilter(color);
                break;
        }
    }
}
