/*
 * A serializer for a value with no elements that stands for Unit: it encodes an empty structure
 * and decodes one back to Unit. The descriptor is created lazily on first use and shared by all
 * three methods.
 */
package unnamed;

import kotlin.Unit;

public final class LazyDescriptorHolder implements TypeSerializer {
    public final LazyValue descriptorLazy;

    public LazyDescriptorHolder() {
        IndexedInitializer deAnonymizingTransformation = new IndexedInitializer(9, this);
        this.descriptorLazy = LazyFactory.create(LazyMode.PUBLICATION, deAnonymizingTransformation);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        StructureDescriptor descriptor = getDescriptor();
        StructureDecoder composite = decoder.beginStructure(descriptor);
        // The descriptor is fetched again here, but it comes from the same lazy value as the one
        // passed to beginStructure.
        int index = composite.decodeElementIndex(getDescriptor());
        // Only -1, meaning no elements, is accepted; any real element index fails with
        // SerializationFailure carrying that index.
        if (index == -1) {
            composite.endStructure(descriptor);
            return Unit.INSTANCE;
        }
        throw new SerializationFailure(MessageText.concat(index, "Unexpected index "));
    }

    @Override
    public final StructureDescriptor getDescriptor() {
        return (StructureDescriptor) this.descriptorLazy.getValue();
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // obj is not read; the output is always an empty structure.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }
}
