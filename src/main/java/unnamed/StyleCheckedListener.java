package unnamed;

import android.widget.RadioGroup;

import com.midelor.notify.badge.setting.BadgeSettingActivity;

import newer.galaxya.launcher.R;

/**
 * The dots/numbers radios of the badge appearance screen: the checked one's key (keys[0] for dots,
 * keys[1] for numbers) is saved under pref_badge_only_dots.
 */
public final class StyleCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final BadgeSettingActivity activity;
    private final String[] keys;

    public StyleCheckedListener(BadgeSettingActivity activity, String[] keys) {
        this.activity = activity;
        this.keys = keys;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String key = checkedId == R.id.badge_dot ? keys[0] : keys[1];
        PreferenceStore.getInstance(activity)
                .putString(PreferenceStore.getPrefName(activity), "pref_badge_only_dots", key);
    }
}
