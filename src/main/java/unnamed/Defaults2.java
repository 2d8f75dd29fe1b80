/*
 * Exposes the shared DefaultValues instance as a constant for implementers.
 */
package unnamed;

public interface Defaults2 {
    DefaultValues DEFAULT = DefaultValues.INSTANCE;
}
