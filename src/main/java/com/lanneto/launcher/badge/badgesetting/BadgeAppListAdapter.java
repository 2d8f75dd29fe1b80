/*
 * Feeds a RecyclerView of apps whose badges the user can switch on or off, and saves the choice as
 * a preference string. The constructor loads the saved list into mSelectedPkgs, each bound row
 * reflects membership in that list, and every checkbox change goes through updateSelectedPkgs,
 * which edits the list and writes it back. When isMoreApps is false, the list gets one extra last
 * row that leads to SetMoreAppsShowBadgeActivity. In that mode one hard-coded package also gets a
 * settings shortcut instead of a checkbox. Some taps first pass PrimeController.showPrimeDialog
 * when the context is a DefaultBadgeAppsActivity.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.util.OsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public final class BadgeAppListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in order: mApps.get(position) is the app shown at that position, except for the
     * trailing entry row.
     */
    private final List<AppInfo> mApps;
    private final Context mContext;
    private final boolean isMoreApps;
    /**
     * In-memory copy of the saved selection, shared by all rows; updateSelectedPkgs never adds a
     * package that is already present.
     */
    private final ArrayList<String> mSelectedPkgs;

    public BadgeAppListAdapter(Context context, boolean isMoreApps, List<AppInfo> list) {
        this.mSelectedPkgs = new ArrayList<>();
        this.mContext = context;
        this.isMoreApps = isMoreApps;
        this.mApps = list;
        // Selected packages are stored as one ';'-separated string
        String showBadgeApps = LauncherPrefsHelper.getShowBadgeApps(context);
        if (!TextUtils.isEmpty(showBadgeApps)) {
            // split drops trailing empty strings, so "a;b;" yields a and b with no empty entry.
            String[] pkgs = showBadgeApps.split(";");
            for (int i = 0; i < pkgs.length; i++) {
                this.mSelectedPkgs.add(pkgs[i]);
            }
        }
    }

    /**
     * Static accessor that the anonymous click listeners below use to reach mContext.
     */
    public static Context getContext(BadgeAppListAdapter badgeAppListAdapter) {
        return badgeAppListAdapter.mContext;
    }

    /**
     * Adds or removes the app's package, never twice, then rewrites the whole preference. Apps
     * without a componentName are ignored. An empty list is written as an empty string.
     */
    public static void updateSelectedPkgs(BadgeAppListAdapter adapter, boolean isChecked, AppInfo appInfo) {
        ArrayList<String> s = adapter.mSelectedPkgs;
        if (appInfo.componentName != null) {
            String packageName = appInfo.componentName.getPackageName();
            if (isChecked) {
                if (!s.contains(packageName)) {
                    s.add(packageName);
                }
            } else {
                if (s.contains(packageName)) {
                    s.remove(packageName);
                }
            }
            {
                // Each package is followed by ';': [a, b] becomes "a;b;", which the constructor's
                // split reads back as a and b.
                StringBuffer sbf = new StringBuffer();
                Iterator it = s.iterator();
                while (it.hasNext()) {
                    sbf.append((String) it.next()).append(";");
                }
                String selectPkgs = sbf.toString();
                // A failed write is printed and ignored; mSelectedPkgs keeps the change, so the
                // screen and storage can differ until a later write succeeds.
                try {
                    Context context = adapter.mContext;
                    PreferenceStore.getInstance(context).putString(PreferenceStore.getPrefsName(context), "pref_show_badge_app", selectPkgs);
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Without isMoreApps there is one extra row: 5 apps give 6 rows, and position 5 is the entry
     * for more apps.
     */
    @Override
    public final int getItemCount() {
        boolean isMoreApps = this.isMoreApps;
        int i = mApps.size();
        if (isMoreApps) {
            return i;
        } else {
            return i + 1;
        }
    }

    /**
     * Views are recycled, so every branch sets the visibility of the checkbox and the arrow icon
     * and replaces the row click listener, instead of relying on what the view showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final BadgeAppListAdapter$BadgeAppViewHolder holder = (BadgeAppListAdapter$BadgeAppViewHolder) viewHolder;
        final TextView textView = holder.mAppName;
        final ImageView imageView = holder.mAppIcon;
        final ImageView primeImageView = holder.mPrimeIcon;
        final ImageView moreAppsIcon = holder.mToMoreIcon;
        final CheckBox checkBox = holder.mCheckBox;
        View itemView = holder.itemView;

        ArrayList<String> selected = this.mSelectedPkgs;
        if (this.isMoreApps) {
            final AppInfo appInfo = mApps.get(i);
            // A tap anywhere on the row clicks the checkbox, which then fires the checked-change
            // listener set below.
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    holder.mCheckBox.performClick();
                }
            });
            checkBox.setVisibility(0);
            moreAppsIcon.setVisibility(8);
            primeImageView.setVisibility(8);
            if (!(appInfo.iconBitmap == null || appInfo.iconBitmap.isRecycled())) {
                imageView.setImageBitmap(appInfo.iconBitmap);
            }
            textView.setText(appInfo.title);
            // The listener is removed before setChecked so that restoring state on a recycled view
            // does not call updateSelectedPkgs with that view's earlier app and rewrite the
            // preference.
            checkBox.setOnCheckedChangeListener(null);
            if (appInfo.componentName != null) {
                String packageName = appInfo.componentName.getPackageName();
                // The checkbox ends up checked exactly when the package is in mSelectedPkgs; the
                // null and empty checks only short-circuit to unchecked.
                checkBox.setChecked(!(selected == null || selected.isEmpty() || !selected.contains(packageName)));
            }

            // Attached only after the state is restored, so from here on only user changes reach
            // updateSelectedPkgs.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    updateSelectedPkgs(BadgeAppListAdapter.this, z, appInfo);
                }
            });
        } else if (i == this.mApps.size()) {
            // Position mApps.size() exists only when isMoreApps is false and is the entry row.
            // Below ATLEAST_JB_MR2 the row is hidden but still counted.
            if (!Utilities.ATLEAST_JB_MR2) {
                itemView.setVisibility(8);
            }
            imageView.setImageResource(R.drawable.icon_more_apps);
            textView.setText(R.string.to_set_more_badge_app_text);
            checkBox.setVisibility(8);
            moreAppsIcon.setVisibility(0);
            if (!OsUtil.isPrimeUser(this.mContext)) {
                primeImageView.setVisibility(0);
            }

            // A tap checks the prime dialog first, but only when the context is a
            // DefaultBadgeAppsActivity, and then needs notification listener access. With access,
            // SetMoreAppsShowBadgeActivity opens; without it, a toast is shown and the system
            // listener settings open.
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    if (getContext(BadgeAppListAdapter.this) instanceof DefaultBadgeAppsActivity) {
                        // Continues only when showPrimeDialog returns true; otherwise the tap does
                        // nothing more.
                        if (PrimeController.showPrimeDialog((Activity) getContext(BadgeAppListAdapter.this))) {
                            if (LauncherPrefsHelper.isNotificationListenerServiceEnabled(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this))) {
                                Context context = BadgeAppListAdapter.getContext(BadgeAppListAdapter.this);
                                int i = SetMoreAppsShowBadgeActivity.sMode;
                                Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
                                new ArrayList<>();
                                context.startActivity(intent.addFlags(268435456));
                            } else {
                                Toast.makeText(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this), R.string.access_notification_toast, Toast.LENGTH_LONG).show();
                                openNotificationSettings(BadgeAppListAdapter.this, (Activity) getContext(BadgeAppListAdapter.this));
                            }
                        }
                    } else if (LauncherPrefsHelper.isNotificationListenerServiceEnabled(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this))) {
                        Context context = BadgeAppListAdapter.getContext(BadgeAppListAdapter.this);
                        int i = SetMoreAppsShowBadgeActivity.sMode;
                        Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
                        new ArrayList<>();
                        context.startActivity(intent.addFlags(268435456));
                    } else {
                        Toast.makeText(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this), R.string.access_notification_toast, Toast.LENGTH_LONG).show();
                        openNotificationSettings(BadgeAppListAdapter.this, (Activity) getContext(BadgeAppListAdapter.this));
                    }
                }
            });
        } else {
            // Ordinary app row when isMoreApps is false. It uses the same checkbox handling as the
            // more-apps list, except for one hard-coded package.
            final AppInfo appInfo = mApps.get(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    holder.mCheckBox.performClick();
                }
            });
            checkBox.setVisibility(0);
            moreAppsIcon.setVisibility(8);
            primeImageView.setVisibility(8);
            if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
                imageView.setImageBitmap(appInfo.iconBitmap);
            }
            textView.setText(appInfo.title);
            checkBox.setOnCheckedChangeListener(null);
            if (appInfo.componentName != null) {
                // For this package the checkbox is hidden and the row click set above is replaced,
                // so a tap opens a fixed launcher setting page instead of toggling a badge. In a
                // DefaultBadgeAppsActivity the same prime gate applies first.
                if (TextUtils.equals("com.google.android.gm", appInfo.componentName.getPackageName())) {
                    if (!OsUtil.isPrimeUser(this.mContext)) {
                        primeImageView.setVisibility(0);
                    }
                    checkBox.setVisibility(8);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            if (getContext(BadgeAppListAdapter.this) instanceof DefaultBadgeAppsActivity) {
                                if (PrimeController.showPrimeDialog((Activity) getContext(BadgeAppListAdapter.this))) {
                                    SettingsActivity.startLauncherSetting(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this), "unread_gmail");
                                }
                            } else {
                                SettingsActivity.startLauncherSetting(BadgeAppListAdapter.getContext(BadgeAppListAdapter.this), "unread_gmail");
                            }
                        }
                    });
                } else {
                    final String packageName2 = appInfo.componentName.getPackageName();
                    checkBox.setChecked(!(selected == null || selected.isEmpty() || !selected.contains(packageName2)));
                }
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    updateSelectedPkgs(BadgeAppListAdapter.this, z, appInfo);
                }
            });
        }
    }

    /**
     * viewType is ignored: all rows inflate badge_item, and the holder caches its child views
     * once, so binding never searches the tree.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.badge_item, viewGroup, false);
        BadgeAppListAdapter$BadgeAppViewHolder badgeAppViewHolder = new BadgeAppListAdapter$BadgeAppViewHolder(inflate);
        badgeAppViewHolder.mAppIcon = (ImageView) inflate.findViewById(R.id.iv_app_icon);
        badgeAppViewHolder.mAppName = (TextView) inflate.findViewById(R.id.tv_app_name);
        badgeAppViewHolder.mToMoreIcon = (ImageView) inflate.findViewById(R.id.iv_to_more_apps);
        badgeAppViewHolder.mCheckBox = (CheckBox) inflate.findViewById(R.id.cb_badge_app);
        badgeAppViewHolder.mLine = inflate.findViewById(R.id.line);
        badgeAppViewHolder.mPrimeIcon = (ImageView) inflate.findViewById(R.id.iv_prime);
        return badgeAppViewHolder;
    }

    /**
     * Opens the system notification listener settings screen; any exception from startActivity,
     * such as no screen handling the action, is printed and swallowed.
     */
    public static void openNotificationSettings(BadgeAppListAdapter adapter, Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
