package unnamed;

/**
 * Keys of the unlock counter in the "unlock_preferences" file.
 */
public final class UsageKeys {

    public static final String KEY_TODAY = "today";
    public static final String KEY_UNLOCK_COUNT = "unlock_count";

    private UsageKeys() {
    }

    /** The "today" key first, then the key of the unlock counter. */
    public static Object[] keys() {
        return new Object[]{KEY_TODAY, KEY_UNLOCK_COUNT};
    }
}
