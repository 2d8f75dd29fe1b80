package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * One shared access point to the app's preference files. Every value is addressed by the file
 * name and the key; the default file is the one PreferenceManager uses ("<package>_preferences"),
 * so values written here are read back by the preference screens and the default prefs.
 * Instance put methods write at once; the static put methods write into an editor taken from
 * edit/getEditor, and commit(name) stores those pending values.
 */
public final class PreferenceStore {

    private static PreferenceStore sInstance;

    public final Context context;
    private final HashMap<String, SharedPreferences.Editor> mEditors = new HashMap<>();
    /** The preference files opened through this store, by file name. */
    public final HashMap<String, SharedPreferences> prefsCache = new HashMap<>();

    private PreferenceStore(Context context) {
        this.context = context;
    }

    /** The store of the application the context belongs to. */
    public static synchronized PreferenceStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PreferenceStore(app);
        }
        return sInstance;
    }

    public static PreferenceStore get(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore of(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore from(Context context) {
        return getInstance(context);
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static PreferenceStore load(Context context) {
        return getInstance(context);
    }

    /** Name of the default preference file: "<package>_preferences". */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPrefName(Context context) {
        return getPrefsName(context);
    }

    public static String getPreferencesName(Context context) {
        return getPrefsName(context);
    }

    public static String getName(Context context) {
        return getPrefsName(context);
    }

    public static String name(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultPrefsName(Context context) {
        return getPrefsName(context);
    }

    public static String getPrefs(Context context) {
        return getPrefsName(context);
    }

    public static String getPreferences(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultPreferences(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultValue(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultAlpha(Context context) {
        return getPrefsName(context);
    }

    private synchronized SharedPreferences prefs(String name) {
        SharedPreferences preferences = prefsCache.get(name);
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            prefsCache.put(name, preferences);
        }
        return preferences;
    }

    /** The pending editor of the file, kept until commit(name). */
    public synchronized SharedPreferences.Editor edit(String name) {
        SharedPreferences.Editor editor = mEditors.get(name);
        if (editor == null) {
            editor = prefs(name).edit();
            mEditors.put(name, editor);
        }
        return editor;
    }

    public SharedPreferences.Editor getEditor(String name) {
        return edit(name);
    }

    /** Stores the values pending in the file's editor. */
    public synchronized void commit(String name) {
        SharedPreferences.Editor editor = mEditors.remove(name);
        if (editor != null) {
            editor.commit();
        }
    }

    public static void putInt(SharedPreferences.Editor editor, int value, String key) {
        editor.putInt(key, value);
    }

    public static void putLong(SharedPreferences.Editor editor, long value, String key) {
        editor.putLong(key, value);
    }

    public static void putBoolean(SharedPreferences.Editor editor, boolean value, String key) {
        editor.putBoolean(key, value);
    }

    public void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    public void put(String name, String key, boolean value) {
        putBoolean(name, key, value);
    }

    public void putFloat(String name, String key, float value) {
        prefs(name).edit().putFloat(key, value).apply();
    }

    public void putInt(int value, String name, String key) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public void putLong(long value, String name, String key) {
        prefs(name).edit().putLong(key, value).apply();
    }

    public void putColor(int color, String name, String key) {
        putInt(color, name, key);
    }

    public String getString(String name, String key, String defaultValue) {
        return prefs(name).getString(key, defaultValue);
    }

    /** The default comes from the string resource defaultResId. */
    public String getString(int defaultResId, String name, String key) {
        return prefs(name).getString(key, context.getString(defaultResId));
    }

    public boolean getBoolean(String name, String key, boolean defaultValue) {
        return prefs(name).getBoolean(key, defaultValue);
    }

    public int getInt(int defaultValue, String name, String key) {
        return prefs(name).getInt(key, defaultValue);
    }

    public int getColor(int defaultColor, String name, String key) {
        return getInt(defaultColor, name, key);
    }
}
