/*
 * Serializes Map.Entry values as a key and value pair, using the serializers passed to the base
 * class. keyOf and valueOf split an entry apart and combine rebuilds one as a SimpleMapEntry. The
 * descriptor is built once in the constructor and names the type kotlin.collections.Map.Entry with
 * map kind.
 */
package unnamed;

import java.util.Map;

public final class MapEntrySerializer extends KeyValueSerializerBase {
    public final TypeDescriptorImpl descriptor;

    public MapEntrySerializer(ElementSerializer keySerializer, ElementSerializer valueSerializer) {
        super(keySerializer, valueSerializer);
        this.descriptor = UsageKeys.buildDescriptor("kotlin.collections.Map.Entry", MapKind.INSTANCE, new TypeDescriptor[0], new EntryElementsBuilder(1, keySerializer, valueSerializer));
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object keyOf(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // getClass() throws NullPointerException on a null entry before the key is read.
        entry.getClass();
        return entry.getKey();
    }

    @Override
    public final Object valueOf(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        return entry.getValue();
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        return new SimpleMapEntry(obj, obj2);
    }
}
