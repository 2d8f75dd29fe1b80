package unnamed;

/**
 * Maps every input to null.
 */
public final class NullResultFunction extends ResultMapper {
    /**
     * Shared singleton; the mapper keeps no state.
     */
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object map(MapperInput result) {
        return null;
    }
}
