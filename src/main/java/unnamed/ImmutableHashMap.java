/*
 * A read-only Map backed by a MapTrieNode trie, with its entry count stored next to the root.
 * Lookups hash the key, with null hashing to 0, and ask the root starting at shift 0. withEntry is
 * the only way to get a changed map: it wraps the node that the update returns in a new instance.
 * All four standard mutators throw UnsupportedOperationException. The entry, key and value views,
 * toString and hashCode are all built from views over this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ImmutableHashMap
        implements Map,
        SparseSetMarker {
    /**
     * Shared empty instance with the empty root and size 0.
     */
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap(MapTrieNode.EMPTY, 0);
    public final MapTrieNode root;
    public final int size;

    public ImmutableHashMap(MapTrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    public final ImmutableHashMap withEntry(Object key, EntryMutator mutator) {
        // Null keys use hash 0, the same as in containsKey and get, so writes and reads of a null
        // key agree.
        int hash = key != null ? key.hashCode() : 0;
        ModificationResult target = this.root.update(key, hash, 0, mutator);
        // On a null update result the map itself is returned; otherwise size is adjusted by
        // sizeDelta, e.g. size 4 with sizeDelta 1 gives 5.
        if (target == null) {
            return this;
        }
        return new ImmutableHashMap((MapTrieNode)target.node, this.size + target.sizeDelta);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object key) {
        int n = key != null ? key.hashCode() : 0;
        return this.root.containsKey(n, 0, key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Linear scan over all entries, so the cost grows with size.
        Set entries = this.entrySet();
        if (entries.isEmpty()) {
            return false;
        }
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (ObjectUtils.areEqual(((Map.Entry)iterator.next()).getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        // View kind 0 gives entries; keySet passes 1 for keys.
        return new MapViewCollection(this, 0);
    }

    /**
     * Only the other map's entries are walked; the size check first makes sure this map has no
     * extra keys.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map map = (Map)object;
        int n = this.size;
        int n2 = map.size();
        if (n != n2) {
            return false;
        }
        Set entries = map.entrySet();
        if (entries.isEmpty()) {
            return true;
        }
        for (Object item : entries) {
            Map.Entry entry = (Map.Entry)item;
            if (entry != null) {
                Object k = entry.getKey();
                Object v = entry.getValue();
                Object object2 = this.get(k);
                // A null value matches only if this map actually holds the key, so {a=null} does
                // not equal a map of the same size that lacks a.
                if (ObjectUtils.areEqual(v, object2) && (object2 != null || this.containsKey(k))) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Object get(Object k) {
        int n = k != null ? k.hashCode() : 0;
        return this.root.get(n, 0, k);
    }

    @Override
    public final int hashCode() {
        return this.entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        // Uses the stored size and does not walk the trie.
        if (this.size == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Set keySet() {
        return new MapViewCollection(this, 1);
    }

    @Override
    public final Object put(Object object, Object object2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        return CollectionExtensions.joinToStringDefault(this.entrySet(), ", ", "{", "}", 0, new SwitchFunction(0, this), 24);
    }

    @Override
    public final Collection values() {
        return new MapValuesView(this);
    }
}
