package unnamed;

/**
 * The rows of the badge app list and the two app lists their positions point into: commonApps
 * for the recommended rows (1004) and otherApps for the rest (1005).
 */
public final class ListConfig {
    public Object items;
    public Object commonApps;
    public Object otherApps;

    public ListConfig(int viewTypeCount, boolean stableIds) {
    }
}
