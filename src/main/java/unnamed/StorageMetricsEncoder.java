/*
 * Singleton encoder that writes a MetricsModel's storageMetrics under a field descriptor named
 * storageMetrics, tagged 1.
 */
package unnamed;

import java.util.Collections;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final StorageMetricsEncoder INSTANCE;
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        INSTANCE = new StorageMetricsEncoder();
        // The tag is put in a map keyed by StorageMetrics.class, and the descriptor keeps only an
        // unmodifiable copy of that map.
        final FieldTag tag = new FieldTag(1);
        final HashMap hashMap = new HashMap();
        hashMap.put(StorageMetrics.class, tag);
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap<>(hashMap)));
    }

    @Override
    public final void encode(final Object value, final Object writer) throws IOException {
        ((ObjectWriter)writer).add(StorageMetricsEncoder.STORAGE_METRICS_DESCRIPTOR, ((MetricsModel)value).storageMetrics);
    }
}
