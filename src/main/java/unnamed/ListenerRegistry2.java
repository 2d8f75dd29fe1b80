/*
 * Keeps callbacks grouped by int event type, each held through a WeakReference, so registering
 * alone does not keep a callback reachable. listenerMap must be assigned before addListener is
 * called.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class ListenerRegistry2 {
    public HashMap listenerMap;

    public void addListener(int eventType, EventCallback l) {
        HashMap listenerMap = this.listenerMap;
        HashSet eventTypeListeners = (HashSet) listenerMap.get(eventType);
        if (eventTypeListeners == null) {
            eventTypeListeners = new HashSet<>();
            listenerMap.put(eventType, eventTypeListeners);
        }

        eventTypeListeners.add(new WeakReference(l));
    }
}
