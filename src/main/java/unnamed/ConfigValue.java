/*
 * Immutable value holding two long settings and a flag set. It is compared and hashed over all
 * three fields, so instances with equal fields are interchangeable in hash-based collections.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long deltaValue, long maxDelay, Set flagSet) {
        this.delta = deltaValue;
        this.maxAllowedDelay = maxDelay;
        this.flags = flagSet;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue configValue = (ConfigValue) o;
            // flags must be non-null here; Set.equals ignores element order.
            if (this.delta == configValue.delta && this.maxAllowedDelay == configValue.maxAllowedDelay && this.flags.equals(configValue.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long deltaValue = this.delta;
        long maxDelay = this.maxAllowedDelay;
        // Each long is folded to an int by XORing its high and low 32 bits, and the running value
        // is multiplied by 1000003 before each next field is mixed in, so every field affects the
        // result.
        return (((((((int) (deltaValue >>> 32)) ^ (((int) deltaValue) ^ 1000003)) * 1000003) ^ ((int) (maxDelay >>> 32))) ^ ((int) maxDelay)) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
