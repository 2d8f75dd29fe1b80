/*
 * Abstract base declaring register and unregister for ListenerEntry objects, with a shared
 * AtomicReference field for subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ListenerRegistry {

    public abstract void register(ListenerEntry add);
    public abstract void unregister(ListenerEntry remove);

    public AtomicReference listeners;

}
