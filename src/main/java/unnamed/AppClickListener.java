package unnamed;

import android.view.View;

import com.lanneto.launcher.AppInfo;

/**
 * A tap on an app row of the badge app list acts as a tap on its switch, while the switch is
 * enabled (badges on).
 */
public final class AppClickListener implements View.OnClickListener {
    private final AppItemViewHolder holder;

    public AppClickListener(NotificationBadgeAdapter adapter, AppInfo item, AppItemViewHolder holder, int mode) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.checkBox.isEnabled()) {
            holder.checkBox.performClick();
        }
    }
}
