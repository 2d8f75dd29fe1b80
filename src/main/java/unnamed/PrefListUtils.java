package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * A list of strings kept in preferences as "<key>_0", "<key>_1", ... with the count in
 * "<key>_size"; the parallax wallpaper's layers are kept this way ("picURL", and "picPreURL" for
 * the preview).
 */
public final class PrefListUtils {
    private PrefListUtils() {
    }

    /** Adds the stored entries of key to list, in order. */
    public static void loadList(ArrayList list, SharedPreferences prefs, String key) {
        int size = prefs.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            String value = prefs.getString(key + "_" + i, null);
            if (value != null) {
                list.add(value);
            }
        }
    }

    /** Replaces the stored list of key; entries past the new size are removed. */
    public static void saveList(ArrayList list, SharedPreferences prefs, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        int oldSize = prefs.getInt(key + "_size", 0);
        for (int i = list.size(); i < oldSize; i++) {
            editor.remove(key + "_" + i);
        }
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, (String) list.get(i));
        }
        editor.putInt(key + "_size", list.size());
        editor.commit();
    }

    /** Removes the preview list ("picPreURL"), so no preview picture is left. */
    public static void clearList(Context context) {
        saveList(new ArrayList(), PreferenceManager.getDefaultSharedPreferences(context), "picPreURL");
    }
}
