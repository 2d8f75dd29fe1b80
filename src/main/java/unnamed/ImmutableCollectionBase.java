/*
 * Abstract base joining ImmutableBase with ImmutableType; it adds only a zero index constant.
 */
package unnamed;

public abstract class ImmutableCollectionBase
        extends ImmutableBase
        implements ImmutableType {
    public static final int DEFAULT_INDEX = 0;
}
