package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import newer.galaxya.launcher.R;

/**
 * The master switch row of the badge app list. While badges are off the switch itself is
 * disabled, so a tap on the row turns them on; without notification access it first sends the
 * user to the access settings, and the list turns the switch on when it resumes with access.
 */
public final class MasterSwitchViewHolder extends RecyclerView.ViewHolder {
    public final SwitchMaterial masterSwitch;

    public MasterSwitchViewHolder(NotificationBadgeAdapter adapter, View view) {
        super(view);
        masterSwitch = view.findViewById(R.id.checkbox);
        view.setOnClickListener(v -> {
            if (!adapter.masterSwitchOn
                    && !LauncherPrefsHelper.isNotificationListenerServiceEnabled(adapter.activity)) {
                NotificationBadgeActivity.pendingMasterSwitch = true;
                NotificationBadgeAdapter.openNotificationSettings(adapter.activity);
                return;
            }
            masterSwitch.setEnabled(true);
            masterSwitch.toggle();
        });
    }
}
