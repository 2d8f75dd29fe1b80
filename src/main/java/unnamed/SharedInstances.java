package unnamed;

/**
 * Holds a shared default instance.
 */
public abstract class SharedInstances {
    public static final InstanceHolder DEFAULT;

    static {
        // Built once when the class is initialized, so every caller shares this holder.
        DEFAULT = new InstanceHolder(DefaultProvider.INSTANCE);
    }
}
