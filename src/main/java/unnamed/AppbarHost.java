package unnamed;

/**
 * An activity that hosts picker fragments with an app bar (AppbarFragment).
 */
public interface AppbarHost {
}
