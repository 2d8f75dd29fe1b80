package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.CustomizationPickerFragment;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

/**
 * Applies the options picked in the customization picker, and while the picker is started keeps
 * its sections marking the current choices: each change of the launcher's preferences, made in
 * the picker or elsewhere, marks them again.
 */
public final class CustomizationController implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final CustomizationPickerActivity mActivity;
    private final SharedPreferences mPrefs;

    public CustomizationController(CustomizationPickerActivity activity) {
        mActivity = activity;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void start() {
        mPrefs.registerOnSharedPreferenceChangeListener(this);
        showCurrentChoices();
    }

    public void stop() {
        mPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        showCurrentChoices();
    }

    private void showCurrentChoices() {
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof CustomizationPickerFragment && fragment.getView() != null) {
            ((CustomizationPickerFragment) fragment).showCurrentChoices();
        }
    }

    /** Saves the accent colour and gives it to the open screens, as the settings' colour list does. */
    public void applyAccentColor(String value, int color) {
        PreferenceStore.getInstance(mActivity).putString(PreferenceStore.getPreferences(mActivity),
                "pref_accent_color", value);
        ThemeColor.setThemeColor(color, mActivity);
    }

    /**
     * Saves the icon shape. The empty shape is the apps' own: it turns icon masking off; any other
     * shape turns it on, as in the icon shape settings.
     */
    public void applyIconShape(String shape) {
        LauncherPrefs.setIconShapeString(mActivity, shape);
        applyIconMask(!shape.isEmpty());
    }

    /** Turns the masking of the icons to the chosen shape on or off. */
    public void applyIconMask(boolean mask) {
        PreferenceStore.getInstance(mActivity).putBoolean(PreferenceStore.getPrefName(mActivity),
                "use_icon_shape", mask);
        // The launcher loads its icons again in the new shape.
        mActivity.sendBroadcast(new Intent(mActivity.getPackageName() + ".ACTION_APPLY_THEME")
                .setPackage(mActivity.getPackageName()));
    }
}
