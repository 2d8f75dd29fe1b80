package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of the badge app list that opens the badge appearance screen.
 */
public final class SettingItemViewHolder extends RecyclerView.ViewHolder {

    public SettingItemViewHolder(NotificationBadgeAdapter adapter, View view) {
        super(view);
        view.setOnClickListener(v -> adapter.activity.startActivity(new Intent()
                .setClassName(adapter.activity, "com.midelor.notify.badge.setting.BadgeSettingActivity")));
    }
}
