/*
 * Keeps drawer category settings in the "drawer_cate_pref" preference group and supplies built-in
 * titles and icons for use when nothing is stored. A category key indexes both static maps and
 * also prefixes that category's preference keys, so "Tools" is read and written under
 * "Tools_title", a joined "_icon" key and "Tools_state". getDrawerCateTitle puts a stored title
 * ahead of the built-in one. setDrawerCateType writes all three values for a category and then
 * commits the group.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.PathUtils;
import unnamed.PreferenceStore;

public abstract class DrawerCategoryUtil {
    /**
     * Built-in display titles keyed by category name; each value equals its key, and a key missing
     * here makes getDrawerCateTitle fall back to the default folder name.
     */
    public static final HashMap<String, String> defaultTitle = new HashMap<>();
    /**
     * Drawable resource ids keyed by category name; several categories share one drawable, e.g.
     * "Comics" and "Travel & Local" both map to cat_travel.
     */
    public static final HashMap<String, Integer> defaultIcon = new HashMap<>();

    public static String getDrawerCateList(Context context) {
        // Returns the saved category list string as stored, or an empty string when none has been
        // saved.
        return PreferenceStore.getInstance(context).getString("drawer_cate_pref", "pref_cate_list", "");
    }

    public static String getDrawerCateTitle(Context context, String cate) {
        // A map miss gives null, which TextUtils.isEmpty treats like an empty title, so "favorite"
        // falls back to the default folder name resource.
        String defaultT = defaultTitle.get(cate);
        if (TextUtils.isEmpty(defaultT)) {
            defaultT = context.getResources().getString(R.string.default_folder_name);
        }
        // A title saved under "<cate>_title" wins over the fallback; with nothing saved, "Tools"
        // yields "Tools".
        return PreferenceStore.getInstance(context).getString("drawer_cate_pref", cate + "_title", defaultT);
    }

    static {
        defaultTitle.put("Art & Design", "Art & Design");
        defaultTitle.put("Auto & Vehicles", "Auto & Vehicles");
        defaultTitle.put("Beauty", "Beauty");
        defaultTitle.put("Books & Reference", "Books & Reference");
        defaultTitle.put("Business", "Business");
        defaultTitle.put("Comics", "Comics");
        defaultTitle.put("Communication", "Communication");
        defaultTitle.put("Dating", "Dating");
        defaultTitle.put("Education", "Education");
        defaultTitle.put("Entertainment", "Entertainment");
        defaultTitle.put("Finance", "Finance");
        defaultTitle.put("Food & Drink", "Food & Drink");
        defaultTitle.put("Health & Fitness", "Health & Fitness");
        defaultTitle.put("House & Home", "House & Home");
        defaultTitle.put("Libraries & Demo", "Libraries & Demo");
        defaultTitle.put("Life Style", "Life Style");
        defaultTitle.put("Maps & Navigation", "Maps & Navigation");
        defaultTitle.put("Medical", "Medical");
        defaultTitle.put("Music & Audio", "Music & Audio");
        defaultTitle.put("News & Books", "News & Books");
        defaultTitle.put("Personalization", "Personalization");
        defaultTitle.put("Photography", "Photography");
        defaultTitle.put("Productivity", "Productivity");
        defaultTitle.put("Shopping", "Shopping");
        defaultTitle.put("Social", "Social");
        defaultTitle.put("Sports", "Sports");
        defaultTitle.put("Tools", "Tools");
        defaultTitle.put("Travel & Local", "Travel & Local");
        defaultTitle.put("Video", "Video");
        defaultTitle.put("Weather", "Weather");
        defaultTitle.put("Game", "Game");
        defaultTitle.put("System", "System");
        defaultTitle.put("Other", "Other");

        // A second set of shorter names; "Social" and "Photography" repeat earlier keys with the
        // same values, so those two puts leave the map unchanged.
        defaultTitle.put("Music & Video", "Music & Video");
        defaultTitle.put("Books & News", "Books & News");
        defaultTitle.put("Health", "Health");
        defaultTitle.put("Social", "Social");
        defaultTitle.put("Life", "Life");
        defaultTitle.put("Photography", "Photography");

        defaultIcon.put("Art & Design", R.drawable.cat_folder);
        defaultIcon.put("Auto & Vehicles", R.drawable.cat_travel);
        defaultIcon.put("Beauty", R.drawable.cat_games);
        defaultIcon.put("Books & Reference", R.drawable.cat_reading);
        defaultIcon.put("Business", R.drawable.cat_business);
        defaultIcon.put("Comics", R.drawable.cat_travel);
        defaultIcon.put("Communication", R.drawable.cat_phone);
        defaultIcon.put("Dating", R.drawable.cat_social);
        defaultIcon.put("Education", R.drawable.cat_education);
        defaultIcon.put("Entertainment", R.drawable.cat_entertain);
        defaultIcon.put("Finance", R.drawable.cat_finance);
        defaultIcon.put("Food & Drink", R.drawable.cat_shopping);
        defaultIcon.put("Health & Fitness", R.drawable.cat_fitness);
        defaultIcon.put("House & Home", R.drawable.cat_utility);
        defaultIcon.put("Libraries & Demo", R.drawable.cat_lifestyle);
        defaultIcon.put("Life Style", R.drawable.cat_lifestyle);
        defaultIcon.put("Maps & Navigation", R.drawable.cat_navigation);
        defaultIcon.put("Medical", R.drawable.cat_medical);
        defaultIcon.put("Music & Audio", R.drawable.cat_music);
        defaultIcon.put("News & Books", R.drawable.cat_reading);
        defaultIcon.put("Personalization", R.drawable.cat_theming);
        defaultIcon.put("Photography", R.drawable.cat_camera);
        defaultIcon.put("Productivity", R.drawable.cat_productivity);
        defaultIcon.put("Shopping", R.drawable.cat_shopping);
        defaultIcon.put("Social", R.drawable.cat_social);
        defaultIcon.put("Sports", R.drawable.cat_sport);
        defaultIcon.put("Tools", R.drawable.cat_utility);
        defaultIcon.put("Travel & Local", R.drawable.cat_travel);
        defaultIcon.put("Video", R.drawable.cat_media);
        defaultIcon.put("Weather", R.drawable.cat_weather);
        defaultIcon.put("Game", R.drawable.cat_games);
        defaultIcon.put("System", R.drawable.cat_settings);
        defaultIcon.put("Other", R.drawable.cat_folder);

        defaultIcon.put("Music & Video", R.drawable.cat_media);
        defaultIcon.put("Books & News", R.drawable.cat_reading);
        defaultIcon.put("Health", R.drawable.cat_fitness);
        defaultIcon.put("Social", R.drawable.cat_social);
        defaultIcon.put("Life", R.drawable.cat_lifestyle);
        defaultIcon.put("Photography", R.drawable.cat_camera);

        // These keys get icons but have no defaultTitle entry, so their titles come from the
        // default folder name unless one is saved.
        defaultIcon.put("favorite", R.drawable.cat_favorite);
        defaultIcon.put("cat_wearable", R.drawable.cat_wearable);

        defaultIcon.put("internet", R.drawable.cat_internet);
    }


    public static boolean isShowDrawerCategory(Context context) {
        PreferenceStore prefInstance = PreferenceStore.getInstance(context);
        // Uses the saved switch when there is one, otherwise the boolean resource, so the
        // first-run state is set by resources.
        return prefInstance.getBoolean("drawer_cate_pref", "pref_drawer_show_category",
                prefInstance.context.getResources().getBoolean(R.bool.pref_drawer_category_enable_default));
    }

    /**
     * Writes title, icon and visibility state for one category key; the title key matches the one
     * getDrawerCateTitle reads, so a saved title replaces the built-in one from then on.
     */
    public static void setDrawerCateType(Context context, String key, String title, String icon, boolean state) {
        PreferenceStore pref = PreferenceStore.getInstance(context);
        pref.putString("drawer_cate_pref", key + "_title", title);
        // The icon preference key is built with PathUtils.join from the key and "_icon", unlike
        // the plain concatenation used for the title and state keys.
        pref.putString("drawer_cate_pref", PathUtils.join(key, "_icon", new StringBuilder()), icon);
        String stateKey = key + "_state";

        // The state goes through the editor returned by edit, and commit is called only after it,
        // as the last of the three writes.
        PreferenceStore.putBoolean(pref.edit("drawer_cate_pref"), state, stateKey);
        pref.commit("drawer_cate_pref");
    }
}
