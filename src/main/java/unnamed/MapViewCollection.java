/*
 * Set view over an ImmutableHashMap. Mode 0 acts as the entry set; any other mode acts as the key
 * set. The size always comes from the map. Iteration wraps the map's root in a TrieMapIterator
 * that is handed eight node iterators of the kind matching the mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry view (mode 0) or key view (other modes) of an {@link ImmutableHashMap}.
 */
public final class MapViewCollection extends AbstractSetView {

    public final int mode;
    public final ImmutableHashMap map;

    public MapViewCollection(ImmutableHashMap map, int mode) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final int getSize() {
        switch (mode) {
            case 0:
                return map.size;
            default:
                return map.size;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (mode) {
            case 0:
                // An entry is contained when its key maps to an equal value. A null value needs
                // containsKey to tell a key mapped to null apart from an absent key. Example: (k,
                // null) gives true only if k is present with a null value.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    Object value = map.get(entry.getKey());
                    if (value != null) return value.equals(entry.getValue());
                    if (entry.getValue() == null && map.containsKey(entry.getKey())) return true;
                }
                return false;
            default:
                return map.containsKey(element);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0: {
                TrieNode root = map.root;
                // A fresh set of eight entry-node iterators is built on every call, so iterators
                // never share state.
                TrieNodeIterator[] iterators = new TrieNodeIterator[8];
                for (int i = 0; i < 8; i++) {
                    iterators[i] = new EntryNodeIterator();
                }
                return new TrieMapIterator(root, iterators);
            }
            default: {
                TrieNode root = map.root;
                TrieNodeIterator[] iterators = new TrieNodeIterator[8];
                for (int i = 0; i < 8; i++) {
                    // Same structure as the entry branch, but built from key-node iterators.
                    iterators[i] = new KeyNodeIterator(0);
                }
                return new TrieMapIterator(root, iterators);
            }
        }
    }
}
