/*
 * Returns a new PackedOffset that wraps the same packed long as the value currently in the
 * ValueState. The state is read again on every call, so the result follows later changes. Both
 * index branches return the same thing.
 */
package unnamed;

/**
 * Returns the current packed value of a {@link ValueState} as a new {@link PackedOffset}.
 */
public final class LazyValueSupplier extends LambdaBase implements NoArgFunction {

    public final int index;
    public final ValueState source;

    public LazyValueSupplier(ValueState source, int index) {
        super(0);
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ValueState state = source;
        switch (index) {
            case 0: {
                // This cast fails if the state holds anything other than a PackedOffset.
                long packedValue = ((PackedOffset) state.getValue()).packedValue;
                return new PackedOffset(packedValue);
            }
            default: {
                DefaultSpec defaultSpec = StateDefaults.DEFAULT;
                long packedValue2 = ((PackedOffset) state.getValue()).packedValue;
                return new PackedOffset(packedValue2);
            }
        }
    }
}
