package unnamed;

/**
 * An activity that keeps the bottom action bar itself, so its fragments do not look for one in
 * their own views (BottomActionBarFragment).
 */
public interface BottomBarHost {
}
