/*
 * Resolves a PathToken to a value whose type is left to the implementation.
 */
package unnamed;

public interface ValueResolver {
    Object resolve(PathToken pathToken);
}
