package com.lanneto.launcher.util;

import java.util.Map;

/**
 * A component key kept in a saved list (pinned, predicted, new apps) that is looked up in the
 * current app map when the list is shown, so uninstalled apps simply drop out.
 */
public class ComponentKeyMapper<T> {
    protected final ComponentKey componentKey;

    public ComponentKeyMapper(ComponentKey key) {
        this.componentKey = key;
    }

    /** The item of the key in the map, or null when there is none. */
    public T getItem(Map<ComponentKey, T> map) {
        return map.get(componentKey);
    }

    public ComponentKey getComponentKey() {
        return componentKey;
    }

    @Override
    public String toString() {
        return componentKey.toString();
    }
}
