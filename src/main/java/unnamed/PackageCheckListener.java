package unnamed;

import android.widget.CompoundButton;

import com.lanneto.launcher.AppInfo;

/** An app row's badge switch: adds or removes the app's package in pref_show_badge_app. */
public final class PackageCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final NotificationBadgeAdapter adapter;
    private final AppInfo item;

    public PackageCheckListener(NotificationBadgeAdapter adapter, AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        adapter.setBadgeEnabled(checked, item);
    }
}
