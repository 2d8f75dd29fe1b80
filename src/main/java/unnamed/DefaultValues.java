/*
 * Publishes ConfigValue.DEFAULT as the constant DEFAULT_VALUE to implementing types.
 */
package unnamed;

public interface DefaultValues {
    ConfigValue DEFAULT_VALUE = ConfigValue.DEFAULT;
}
