/*
 * Backs a RecyclerView settings screen for app notification badges. Rows come from
 * listConfig.items, where each ListItem gives a view type and, for app rows, an index into
 * commonApps or otherApps. setBadgeEnabled adds or removes a package in badgeAppPackages and saves
 * the list as a semicolon-terminated string, while the master switch state and its first use are
 * saved as booleans. Binding reads masterSwitchOn to enable or gray out rows, and
 * onMasterSwitchChecked calls notifyDataSetChanged so that every row binds again after a change.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanneto.launcher.AppInfo;
import com.midelor.notify.badge.NotifyGuideActivity;
import com.midelor.notify.badge.setting.GmailSettingActivity;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The view type is ListItem.viewType: 1000 master switch, 1001 setting, 1002 recommended header,
 * 1003 header of the other apps, 1004 recommended app row (commonApps), 1005 other app row
 * (otherApps).
 */
public final class NotificationBadgeAdapter extends RecyclerView.Adapter {
    /**
     * Rows of type 1005 read their AppInfo from this list at ListItem.position.
     */
    public ArrayList otherApps;
    /**
     * Serves as the context for inflation, toasts, activity launches and preference storage.
     */
    public NotificationBadgeActivity activity;
    /**
     * Its items field is the ArrayList of ListItem that sets the item count and the view types.
     */
    public ListConfig listConfig;
    /**
     * While false, app icons are grayed and their switches disabled; it is saved under
     * pref_badge_switch_master_button_state.
     */
    public boolean masterSwitchOn;
    public boolean commonAppsOn;
    /**
     * Becomes true on the first turn-on, so the bulk enabling of recommended apps happens only
     * once.
     */
    public boolean masterSwitchClicked;
    /**
     * Sets the checked state shown for the com.google.android.gm row, which does not use
     * badgeAppPackages.
     */
    public boolean moreUnreadGmailCount;
    /**
     * Applied to app icons while the master switch is off, and cleared with null while it is on.
     */
    public ColorMatrixColorFilter grayFilter;
    /**
     * Recommended apps; rows of type 1004 read from this list at ListItem.position.
     */
    public ArrayList commonApps;
    /**
     * Package names with badges enabled; setBadgeEnabled adds a name only when it is absent.
     */
    public ArrayList badgeAppPackages;

    public static void openNotificationSettings(NotificationBadgeActivity ctx) {
        try {
            // startActivities puts the guide screen on top of the notification listener settings,
            // so the guide shows first and back returns to the settings.
            ctx.startActivities(new Intent[]{new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), new Intent(ctx, NotifyGuideActivity.class)});
            Toast.makeText(ctx, R.string.access_notification_toast, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx, R.string.access_notification_toast, Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    public final void setBadgeEnabled(boolean add, AppInfo entry) {
        ArrayList list = this.badgeAppPackages;
        ComponentName cn = entry.componentName;
        // An entry without a component is ignored, and nothing is saved.
        if (cn == null) return;
        String pkg = cn.getPackageName();
        if (add) {
            // The contains checks stop duplicates and make a repeated add or remove leave the list
            // unchanged, though the string is still rewritten.
            if (!list.contains(pkg)) list.add(pkg);
        } else if (list.contains(pkg)) {
            list.remove(pkg);
        }
        // When the list ends up empty, an empty string is written.
        // Each package is followed by ";". For example, ["a","b"] is stored as "a;b;".
        StringBuffer sb = new StringBuffer();
        for (String s : (ArrayList<String>) list) {
            sb.append(s);
            sb.append(";");
        }
        String joined = sb.toString();
        try {
            NotificationBadgeActivity a = this.activity;
            // The whole list is rewritten under pref_show_badge_app on each call; a failed save is
            // only logged, and the in-memory list keeps the change.
            PreferenceStore.getInstance(a).putString(PreferenceStore.getPrefName(a), "pref_show_badge_app", joined);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The master switch state is saved. The first time it is turned on, badges are enabled for
     * every recommended app except Gmail, and that first use is saved too. Rows are refreshed
     * either way, so they follow the switch.
     */
    public final void onMasterSwitchChecked(boolean checked) {
        ArrayList recommendedApps = this.commonApps;
        this.masterSwitchOn = checked;
        NotificationBadgeActivity notificationBadgeActivity = this.activity;
        PreferenceStore.getInstance(notificationBadgeActivity)
            .putBoolean(PreferenceStore.getPrefName(notificationBadgeActivity), "pref_badge_switch_master_button_state", checked);
        // Only the first turn-on enables badges in bulk, and turning the switch off never removes
        // packages. If commonApps holds com.google.android.gm, A and B, only A and B are added,
        // and each add rewrites the preference.
        if (!this.masterSwitchClicked && checked) {
            for (int index = 0; index < recommendedApps.size(); index++) {
                AppInfo appEntry = (AppInfo) recommendedApps.get(index);
                ComponentName componentName = appEntry.componentName;
                if (componentName != null && !componentName.getPackageName().equals("com.google.android.gm")) {
                    setBadgeEnabled(true, appEntry);
                }
            }
            // Set in memory and saved, so later turn-ons skip the bulk enabling.
            this.masterSwitchClicked = true;
            PreferenceStore.getInstance(notificationBadgeActivity)
                .putBoolean(PreferenceStore.getPrefName(notificationBadgeActivity), "pref_badge_switch_master_button_clicked", true);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // One row per ListItem, so header, setting and switch rows count as items too.
        return ((ArrayList) listConfig.items).size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) ((ArrayList) listConfig.items).get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        int adapterPosition = position;
        ListItem listItem = (ListItem) ((ArrayList) listConfig.items).get(adapterPosition);
        switch (listItem.viewType) {
            case 1000:
                MasterSwitchViewHolder mvh = (MasterSwitchViewHolder) holder;
                SwitchMaterial masterSwitch = mvh.masterSwitch;
                // The listener is removed before setChecked, so restoring the state during binding
                // does not call onMasterSwitchChecked or rewrite preferences.
                masterSwitch.setOnCheckedChangeListener(null);
                masterSwitch.setChecked(this.masterSwitchOn);
                masterSwitch.setOnCheckedChangeListener((button, checked) -> onMasterSwitchChecked(checked));
                if (this.masterSwitchOn) {
                    masterSwitch.setEnabled(true);
                } else {
                    // Here masterSwitchOn is false and the switch was already unchecked above, so
                    // setChecked(false) changes nothing and does not reach the new listener.
                    masterSwitch.setEnabled(false);
                    masterSwitch.setChecked(false);
                }
                break;
            case 1003:
                CommonAppsHeaderViewHolder commonAppsHeaderViewHolder = (CommonAppsHeaderViewHolder) holder;
                SwitchMaterial switchMaterial = commonAppsHeaderViewHolder.checkBox;
                if (this.masterSwitchOn) switchMaterial.setEnabled(true);
                else switchMaterial.setEnabled(false);
                if (this.commonAppsOn) switchMaterial.setChecked(true);
                else switchMaterial.setChecked(false);
                // The row, not the switch, gets the click listener, and the switch is left
                // disabled whatever masterSwitchOn is.
                commonAppsHeaderViewHolder.itemView.setOnClickListener(new HeaderClickListener(1, this, commonAppsHeaderViewHolder));
                switchMaterial.setEnabled(false);
                break;
            case 1004:
            case 1005:
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
                ImageView imageView = appItemViewHolder.gmailEdit;
                ImageView icon = appItemViewHolder.icon;
                SwitchMaterial cb = appItemViewHolder.checkBox;

                // Hidden first because holders are reused; it is shown again only for the
                // com.google.android.gm row.
                imageView.setVisibility(View.GONE);

                if (this.masterSwitchOn) icon.setColorFilter(null);
                else icon.setColorFilter(this.grayFilter);

                // For 1004 the index points into commonApps; for 1005 it points into otherApps.
                int itemIndex = listItem.position;
                AppInfo item;
                if (listItem.viewType == 1004) {
                    item = (AppInfo) this.commonApps.get(itemIndex);
                } else {
                    item = (AppInfo) this.otherApps.get(itemIndex);
                }
                // A new listener is built on each bind, holding this row's AppInfo and holder.
                appItemViewHolder.itemView.setOnClickListener(new AppClickListener(this, item, appItemViewHolder, 5));

                TextView label = appItemViewHolder.label;
                CharSequence labelText = item.title;
                ComponentName cn = item.componentName;
                label.setText(labelText);

                Bitmap bmp = item.iconBitmap;
                // A missing or recycled bitmap is skipped, and the view is cleared.
                if (bmp != null && !bmp.isRecycled()) {
                    icon.setImageBitmap(item.iconBitmap);
                } else {
                    icon.setImageDrawable(null);
                }

                // Listeners from a reused holder are cleared before setChecked, so setting this
                // row's state cannot fire a listener bound to another app.
                cb.setOnCheckedChangeListener(null);
                cb.setOnClickListener(null);

                // A row with no component keeps whatever checked state the reused switch had and
                // gets no switch listener.
                if (cn != null) {
                    if (cn.getPackageName().equals("com.google.android.gm")) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setOnClickListener(v -> GmailSettingActivity.launchFrom(this.activity));
                        // Gmail's checkbox follows moreUnreadGmailCount, not the selected package list.
                        cb.setChecked(this.moreUnreadGmailCount);
                    } else {
                        String pkgName = cn.getPackageName();
                        ArrayList selPkgs = this.badgeAppPackages;
                        // A row is checked only when its package is in a non-null, non-empty
                        // badgeAppPackages.
                        cb.setChecked(selPkgs != null && !selPkgs.isEmpty() && selPkgs.contains(pkgName));
                    }
                }

                // Listeners are attached only while the master switch is on, so a disabled switch
                // has none.
                if (this.masterSwitchOn) {
                    cb.setEnabled(true);
                    if (cn != null) {
                        if (cn.getPackageName().equals("com.google.android.gm")) {
                            // Gmail gets a click listener; every other app gets a checked-change
                            // listener that updates badgeAppPackages.
                            cb.setOnClickListener(new GmailClickListener(3, this, appItemViewHolder));
                        } else {
                            cb.setOnCheckedChangeListener(new PackageCheckListener(this, item));
                        }
                    }
                } else {
                    cb.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NotificationBadgeActivity act = this.activity;
        switch (viewType) {
            case 1000:
                View view = LayoutInflater.from(act).inflate(R.layout.lib_badge_master_switch_item, viewGroup, false);
                return new MasterSwitchViewHolder(this, view);
            // Types 1001 and 1002 get holders here, but onBindViewHolder leaves them as inflated.
            case 1001:
                View settingItemView = LayoutInflater.from(act).inflate(R.layout.lib_bagde_setting_item, viewGroup, false);
                return new SettingItemViewHolder(this, settingItemView);
            case 1002:
                View recommendedHeaderView = LayoutInflater.from(act).inflate(R.layout.lib_badge_recommended_apps_header, viewGroup, false);
                return new RecommendedHeaderViewHolder(recommendedHeaderView);
            case 1003: {
                View commonAppsHeaderView = LayoutInflater.from(act).inflate(R.layout.lib_badge_common_apps_header, viewGroup, false);
                CommonAppsHeaderViewHolder handle = new CommonAppsHeaderViewHolder(commonAppsHeaderView);
                handle.checkBox = (SwitchMaterial) commonAppsHeaderView.findViewById(R.id.checkbox);
                return handle;
            }
            // Types 1004 and 1005, and any unlisted type, share the app row layout; its views are
            // looked up once here so that binding does not search for them again.
            default: {
                View appItemView = LayoutInflater.from(act).inflate(R.layout.lib_badge_apps_item, viewGroup, false);
                AppItemViewHolder holder = new AppItemViewHolder(appItemView);
                holder.checkBox = (SwitchMaterial) appItemView.findViewById(R.id.checkbox);
                holder.icon = (ImageView) appItemView.findViewById(R.id.iv_icon);
                holder.label = (TextView) appItemView.findViewById(R.id.tv_app);
                holder.gmailEdit = (ImageView) appItemView.findViewById(R.id.gmail_edit);
                return holder;
            }
        }
    }
}
