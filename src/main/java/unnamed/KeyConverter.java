package unnamed;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface KeyConverter {

    /**
     * Produces an Integer for the given key and object.
     */
    Integer convertKey(Long prevKey, Object obj);
}
