package unnamed;

/**
 * One row of the badge app list: its view type (1000 to 1005, see NotificationBadgeAdapter) and,
 * for app rows, the index of its app in the list the type names.
 */
public final class ListItem {
    public int viewType;
    public int position;
}
