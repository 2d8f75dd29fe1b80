package unnamed;

import android.util.LruCache;

/** A small in-memory cache that keeps the most recently used {@code maxSize} entries. */
public final class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
