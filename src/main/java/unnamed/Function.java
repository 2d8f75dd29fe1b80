/*
 * Single-method callback that maps one object to a result.
 */
package unnamed;

public interface Function {
    Object apply(Object input);
}
