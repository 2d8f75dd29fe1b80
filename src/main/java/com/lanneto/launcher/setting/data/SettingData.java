package com.lanneto.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanneto.launcher.liveEffect.LiveEffectItemHelper;
import com.lanneto.launcher.liveEffect.rgbLight.BreathLightItem;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightItem;

import java.util.ArrayList;

/**
 * Reads and writes the launcher's settings in the default preferences.
 */
public class SettingData {

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The effect drawn over the desktop ("none" when none is chosen).
     */
    public static void setPrefLiveEffectName(Context context, String name) {
        getPrefs(context).edit().putString("pref_live_effect_name", name).apply();
    }

    /**
     * The light drawn along the screen edges ("none" when none is chosen).
     */
    public static void setPrefEdgeEffectName(Context context, String name) {
        getPrefs(context).edit().putString("pref_edge_effect_name", name).apply();
    }

    public static String getPrefAnimalLiveEffectName(Context context) {
        return getPrefs(context).getString("pref_animals_live_effect_name", "firefly");
    }

    /**
     * The colors of the neon breathing lamp, stored as "c1;c2;...;". Without a stored value these
     * are the colors of the first lamp.
     */
    public static int[] getPrefBreathLightColors(Context context) {
        BreathLightItem lamp = (BreathLightItem) LiveEffectItemHelper.getNeonLightItems().get(0);
        return parseColors(getPrefs(context).getString("pref_breath_light_colors", null),
                lamp.getBreathColors());
    }

    /**
     * The colors of the marquee edge light, stored as "c1;c2;...;". Without a stored value these
     * are the colors of the "Marquee" edge item.
     */
    public static int[] getPrefMarqueeColors(Context context) {
        RGBLightItem marquee = (RGBLightItem) LiveEffectItemHelper.getItemByName("Marquee");
        return parseColors(getPrefs(context).getString("pref_marquee_colors", null),
                marquee.getColors());
    }

    /**
     * Entries that are not numbers are skipped; an empty or missing list gives the defaults.
     */
    private static int[] parseColors(String value, int[] defaults) {
        if (TextUtils.isEmpty(value)) {
            return defaults;
        }
        ArrayList<Integer> colors = new ArrayList<>();
        for (String part : value.split(";")) {
            try {
                colors.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // not a color
            }
        }
        if (colors.isEmpty()) {
            return defaults;
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    /**
     * The magic-finger effect chosen in the picker ("none" when none is chosen).
     */
    public static String getPrefMagicFingerPositionName(Context context) {
        return getPrefs(context).getString("pref_magic_finger_position_name", "none");
    }
}
