package unnamed;

import android.view.View;

import com.lanneto.launcher.AppInfo;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import java.util.ArrayList;

/**
 * A tap on the header of the other apps (while badges are on) turns badges on or off for all of
 * them at once, and saves that state (pref_badge_common_apps_state).
 */
public final class HeaderClickListener implements View.OnClickListener {
    private final NotificationBadgeAdapter adapter;

    public HeaderClickListener(int mode, NotificationBadgeAdapter adapter, CommonAppsHeaderViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.masterSwitchOn) {
            return;
        }
        boolean on = !adapter.commonAppsOn;
        adapter.commonAppsOn = on;
        NotificationBadgeActivity activity = adapter.activity;
        PreferenceStore.getInstance(activity)
                .putBoolean(PreferenceStore.getPrefName(activity), "pref_badge_common_apps_state", on);
        ArrayList apps = adapter.otherApps;
        for (int i = 0; i < apps.size(); i++) {
            adapter.setBadgeEnabled(on, (AppInfo) apps.get(i));
        }
        adapter.notifyDataSetChanged();
    }
}
