package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.midelor.notify.badge.setting.GmailSettingActivity;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

/**
 * Gmail's switch on the badge app list: it turns the unread-mail count on or off
 * (pref_more_unread_gmail_count). The first time it is turned on, the Gmail account page opens
 * so the user can pick the accounts to count.
 */
public final class GmailClickListener implements View.OnClickListener {
    private final NotificationBadgeAdapter adapter;
    private final AppItemViewHolder holder;

    public GmailClickListener(int mode, NotificationBadgeAdapter adapter, AppItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean checked = holder.checkBox.isChecked();
        adapter.moreUnreadGmailCount = checked;
        NotificationBadgeActivity activity = adapter.activity;
        PreferenceStore.getInstance(activity)
                .putBoolean(PreferenceStore.getPrefName(activity), "pref_more_unread_gmail_count", checked);
        if (checked && PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_badge_first_turn_on_gmail", true)) {
            PreferenceStore.getInstance(activity)
                    .putBoolean(PreferenceStore.getPrefName(activity), "pref_badge_first_turn_on_gmail", false);
            GmailSettingActivity.launchFrom(activity);
        }
    }
}
