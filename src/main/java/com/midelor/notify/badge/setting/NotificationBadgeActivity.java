/*
 * Builds the per-app notification badge list. onCreate snapshots the launcher model's app list and
 * moves apps whose package is among the recommended ones into commonApps. It sorts the rest and
 * hands both lists to a NotificationBadgeAdapter, with a flat list of ListItem rows and switch
 * states read from the default SharedPreferences. The RulerView gets one letter per section of the
 * remaining apps, plus a map from letter to index in allApps. onResume completes a pending
 * master-switch request once the notification listener service is enabled, and always refreshes
 * the adapter's switch states 500 ms later.
 */
package com.midelor.notify.badge.setting;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.allapps.AppInfoComparator;
import com.lanneto.launcher.badge.badgesetting.BadgeRecommendedAppsList;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.views.RulerView;
import com.midelor.ToolbarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.DrawImage;
import unnamed.ListConfig;
import unnamed.ListItem;
import unnamed.LetterResolver;
import unnamed.NotificationBadgeAdapter;
import unnamed.PreferenceStore;
import unnamed.RulerChangeListener;
import unnamed.ScrollListener;

public class NotificationBadgeActivity extends ToolbarActivity {

    public Context appContext;
    /**
     * After onCreate, holds only the apps not moved to commonApps, sorted with AppInfoComparator;
     * the adapter's other rows and the ruler's section map both index into it.
     */
    public ArrayList allApps;
    public ArrayList commonApps;
    /**
     * Packages whose apps are skipped when the ruler sections are built.
     */
    public final ArrayList hiddenPackages = new ArrayList<>();
    public Handler handler;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public NotificationBadgeAdapter adapter;
    public RulerView rulerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_notification_badga);
        this.handler = new Handler();
        appContext = this.getApplicationContext();

        ArrayList modelApps = LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data;
        // Copies the model's list while holding its lock, so the removeAll and sort below work on
        // this activity's own list; the AppInfo objects themselves are shared, since
        // ArrayList.clone is shallow.
        synchronized(modelApps){
            this.allApps = (ArrayList) modelApps.clone();
        }

        this.commonApps = new ArrayList<>();
        for (int i = 0; i < this.allApps.size(); i++) {
            AppInfo entry = (AppInfo) this.allApps.get(i);
            // Apps without a component name are never moved to commonApps and so stay in allApps.
            if (entry.componentName != null) {
                String pkgName = entry.componentName.getPackageName();
                String clsName = entry.componentName.toString();
                if (clsName.equals("") || clsName.equals("")) {
                    this.commonApps.add(entry);
                } else {
                    // Checks the first 16 entries of BadgeRecommendedAppsList.recommendedApps;
                    // break keeps a package listed twice from being added twice.
                    for(int j = 0; j < 16; ++j) {
                        if(pkgName.equals(BadgeRecommendedAppsList.recommendedApps[j])) {
                            this.commonApps.add(entry);
                            break;
                        }
                    }
                }
            }
        }

        this.allApps.removeAll(this.commonApps);
        Collections.sort(this.allApps, new AppInfoComparator(this));
        this.recyclerView = findViewById(R.id.recycler_view);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);

        NotificationBadgeAdapter badgeAdapter = new NotificationBadgeAdapter();
        badgeAdapter.activity = this;
        badgeAdapter.commonApps = this.commonApps;
        badgeAdapter.otherApps = this.allApps;
        badgeAdapter.badgeAppPackages = new ArrayList<>();
        ListConfig listConfig = new ListConfig(4, false);
        ArrayList items = new ArrayList<>();
        listConfig.items = items;
        listConfig.commonApps = this.commonApps;
        listConfig.otherApps = this.allApps;
        // Rows are built in display order. View types 1000 and 1001 always lead, 1002 heads the
        // common section only when it has apps, then come one 1004 row per common app, the 1003
        // header, and one 1005 row per other app. position on an app row is its index in
        // commonApps or allApps, so 2 common and 3 other apps give 9 rows: 1000, 1001, 1002, 1004
        // twice, 1003, 1005 three times.
        ListItem firstHeader = new ListItem();
        firstHeader.viewType = 1000;
        items.add(firstHeader);
        ListItem secondHeader = new ListItem();
        secondHeader.viewType = 1001;
        items.add(secondHeader);
        if (this.commonApps.size() > 0) {
            ListItem commonHeader = new ListItem();
            commonHeader.viewType = 1002;
            items.add(commonHeader);
        }
        for (int i = 0; i < this.commonApps.size(); i++) {
            ListItem commonItem = new ListItem();
            commonItem.viewType = 1004;
            commonItem.position = i;
            items.add(commonItem);
        }
        ListItem otherHeader = new ListItem();
        otherHeader.viewType = 1003;
        items.add(otherHeader);
        for (int i = 0; i < ((ArrayList) listConfig.otherApps).size(); i++) {
            ListItem otherItem = new ListItem();
            otherItem.viewType = 1005;
            otherItem.position = i;
            items.add(otherItem);
        }
        badgeAdapter.listConfig = listConfig;
        // The master switch shows on only when the saved state is true and the notification
        // listener service is enabled; either one being false turns it off.
        badgeAdapter.masterSwitchOn = PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getBoolean("pref_badge_switch_master_button_state", false)
                && LauncherPrefsHelper.isNotificationListenerServiceEnabled(badgeAdapter.activity);
        badgeAdapter.commonAppsOn = PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getBoolean("pref_badge_common_apps_state", false);
        badgeAdapter.masterSwitchClicked = PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getBoolean("pref_badge_switch_master_button_clicked", false);
        PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getBoolean("pref_badge_first_turn_on_gmail", true);
        badgeAdapter.moreUnreadGmailCount = PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getBoolean("pref_more_unread_gmail_count", false);
        // Grayscale filter
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0F);
        badgeAdapter.grayFilter = new ColorMatrixColorFilter(colorMatrix);
        String badgeApps = PreferenceManager.getDefaultSharedPreferences(badgeAdapter.activity)
                .getString("pref_show_badge_app", "");
        // The saved value is a semicolon-separated package list, so "p1;p2" yields p1 and p2, and
        // an unset or empty value leaves the list empty.
        if (!TextUtils.isEmpty(badgeApps)) {
            String[] badgePackages = badgeApps.split(";");
            for (int i = 0; i < badgePackages.length; i++) {
                badgeAdapter.badgeAppPackages.add(badgePackages[i]);
            }
        }
        this.adapter = badgeAdapter;
        this.recyclerView.setAdapter(this.adapter);
        this.rulerView = findViewById(R.id.ruler_view);
        // The two resource colors are compared as ints, and only an exact match takes this branch.
        if (getResources().getColor(R.color.windowBackground) ==
                getResources().getColor(R.color.material_grey_850)) {
            // Light colors on a dark background
            RulerView ruler = this.rulerView;
            // -1 is opaque white. The default color keeps its RGB at alpha 255 / 2 = 127, and the
            // unselected bitmap filter uses the same RGB at alpha 100.
            ruler.mLightColor = -1;
            ruler.mDefaultColor = Color.argb(Color.alpha(-1) / 2, Color.red(ruler.mLightColor),
                    Color.green(ruler.mLightColor), Color.blue(ruler.mLightColor));
            int selectedColor = ruler.mLightColor;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            ruler.mBitmapFilter = new PorterDuffColorFilter(selectedColor, mode);
            int normalArgb = Color.argb(100, Color.red(ruler.mDefaultColor),
                    Color.green(ruler.mDefaultColor), Color.blue(ruler.mDefaultColor));
            ruler.mDefalutBitmapFilter = new PorterDuffColorFilter(normalArgb, mode);
            ruler.mTextPaint.setColor(ruler.mDefaultColor);
            ruler.mTextPaint.setTextAlign(Paint.Align.CENTER);
            ruler.mTextPaint.setAlpha(100);
        }

        // Maps each section letter to the index in allApps of its first app, and later apps with
        // the same letter add nothing, so the ruler string lists each letter once in sort order.
        // If the resolver gives "a" for apps 0 and 1 and "b" for app 2, the map gets A to 0 and B
        // to 2, and "AB" is appended.
        HashMap mSectionMap = new HashMap<>();
        StringBuilder stringBuilder = DrawImage.createBuilder("2");
        for (int i = 0; i < this.allApps.size(); i++) {
            AppInfo appEntry = (AppInfo) this.allApps.get(i);
            if (!this.hiddenPackages.contains(appEntry.componentName.getPackageName())) {
                String providedName =  LetterResolver.getInstance().getSectionLetter(appEntry.title + "");
                // A null letter leaves the app out of every section.
                if (providedName != null) {
                    String sectionLetter = providedName.toUpperCase();
                    // Letters made only of digits all share the single "#" section.
                    if(TextUtils.isDigitsOnly(sectionLetter)) {
                        sectionLetter = "#";
                    }
                    if (!mSectionMap.containsKey(sectionLetter)) {
                        stringBuilder.append(sectionLetter);
                        mSectionMap.put(sectionLetter, i);
                    }
                }
            }
        }
        RulerView ruler = this.rulerView;
        ruler.mValues = new String(stringBuilder);
        // This alpha applies for both backgrounds and replaces the 100 set in the dark-background
        // branch.
        ruler.mTextPaint.setAlpha(88);
        ruler.mLightStart = -1;
        ruler.mLightEnd = -1;
        StringBuilder lettersBuilder = new StringBuilder().append(ruler.mValues);
        ruler.mValues = new String(lettersBuilder);
        ruler.mUsableHeight = ruler.getHeight() - ruler.getPaddingTop() - ruler.getPaddingBottom();
        // Spread the letters over the free height when they don't fill it
        if ((ruler.mValuesHeight = ruler.mValues.length() * ruler.mFontSize) < ruler.mUsableHeight
                && ruler.mValues.length() > 0) {
            // For example, 10 letters at font size 20 take 200; with 500 usable the gap is (500 -
            // 200) / 10 = 30 per letter, and the full height is used. The length check keeps an
            // empty ruler from dividing by zero.
            ruler.mGap = (ruler.mUsableHeight - ruler.mValuesHeight) / ruler.mValues.length();
            ruler.mValuesHeight = ruler.mUsableHeight;
        } else {
            ruler.mGap = 0.0F;
        }
        ruler.invalidate();
        this.rulerView.setOnRulerChangeListener(
                new RulerChangeListener(2, this, mSectionMap));
        this.recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * Static, so every instance shares it; onResume acts on it once and clears it whether or not
     * the listener service was enabled.
     */
    public static boolean pendingMasterSwitch;

    @Override
    public final void onResume() {
        super.onResume ();
        if(pendingMasterSwitch)  {
            // Without the listener service enabled, the request is dropped and the master switch
            // stays as it was.
            if(LauncherPrefsHelper.isNotificationListenerServiceEnabled(this.appContext)) {
                NotificationBadgeAdapter badgeAdapter = this.adapter;
                ArrayList common = badgeAdapter.commonApps;
                badgeAdapter.masterSwitchOn = true;
                NotificationBadgeActivity activity = badgeAdapter.activity;
                PreferenceStore.getInstance(activity).putBoolean(PreferenceStore.getPrefName(activity),
                        "pref_badge_switch_master_button_state", true);
                // Only the first time, badges are enabled for every common app except the Gmail
                // package. The clicked flag is then stored, so later resumes skip this bulk step.
                if (!badgeAdapter.masterSwitchClicked) {
                    for (int i = 0; i < common.size(); i++) {
                        AppInfo entry = (AppInfo) common.get(i);
                        ComponentName componentName = entry.componentName;
                        if (componentName != null
                                && !componentName.getPackageName().equals("com.google.android.gm")) {
                            badgeAdapter.setBadgeEnabled(true, entry);
                        }
                    }
                    badgeAdapter.masterSwitchClicked = true;
                    PreferenceStore.getInstance(activity).putBoolean(PreferenceStore.getPrefName(activity),
                            "pref_badge_switch_master_button_clicked", true);
                }
            }
            pendingMasterSwitch = false;
        }
        if (this.adapter != null) {
            // 500 ms after each resume the adapter re-reads the master switch (on only when the
            // saved state is true and the listener is enabled) and the Gmail count setting.
            this.handler.postDelayed(() -> {
                NotificationBadgeAdapter badgeAdapter = this.adapter;
                badgeAdapter.masterSwitchOn = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("pref_badge_switch_master_button_state", false)
                        && LauncherPrefsHelper.isNotificationListenerServiceEnabled(this);
                badgeAdapter.moreUnreadGmailCount = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("pref_more_unread_gmail_count", false);
                badgeAdapter.notifyDataSetChanged();
            }, 500L);
        }
    }
}
