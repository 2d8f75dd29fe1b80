package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The theme the store last applied, for the store screens to follow. The launcher itself learns
 * of it from the ACTION_APPLY_THEME broadcast sent with it.
 */
public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();

    public final MutableLiveData<ThemeInfo> appliedTheme = new MutableLiveData<>();

    private ThemeManager() {
    }

    /** May be called from any thread. */
    public void applyTheme(ThemeInfo theme) {
        appliedTheme.postValue(theme);
    }
}
