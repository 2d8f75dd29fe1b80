package com.lanneto.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.welrovan.live2dndk.pet.drawoverlays.PetsServices;

import newer.galaxya.launcher.R;

/**
 * Settings of the desktop assistant: shown or not, touch, lock, finger effect, size, drawing over
 * other apps and voice. Values are kept in the default preferences under the AssistantSetting
 * key names. Changes of the shown state, touch and size are broadcast inside this package so the
 * desktop pet follows them; turning on drawing over other apps asks Android for that permission
 * when it is not granted yet.
 */
public class AssistantFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_assistant, rootKey);
        String[] keys = {"pref_enable_assistant",
                "pref_enable_assistant_touch", "pref_assistant_size",
                "pref_assistant_draw_overlays"};
        for (String key : keys) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceChangeListener(this);
            }
        }
    }

    /**
     * Runs before the new value is stored; returning true lets it be stored.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = requireContext();
        String action = null;
        switch (preference.getKey()) {
            case "pref_enable_assistant":
                action = PetsServices.ACTION_CHANGE_FLOAT_PET;
                break;
            case "pref_enable_assistant_touch":
                action = PetsServices.ACTION_CHANGE_ASSISTANT_TOUCH;
                break;
            case "pref_assistant_size":
                action = PetsServices.ACTION_CHANGE_ASSISTANT_SIZE;
                break;
            case "pref_assistant_draw_overlays":
                if (Boolean.TRUE.equals(newValue) && !Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    startActivity(intent);
                }
                break;
        }
        if (action != null) {
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        }
        return true;
    }
}
