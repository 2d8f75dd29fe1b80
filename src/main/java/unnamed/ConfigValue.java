package unnamed;

import java.util.Set;

/**
 * Value type whose equality and hash both cover delta, maxAllowedDelay and flags. A null flags set
 * makes equals and hashCode throw.
 */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long j, long j2, Set set) {
        this.delta = j;
        this.maxAllowedDelay = j2;
        this.flags = set;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue configValue = (ConfigValue) o;
            if (this.delta == configValue.delta && this.maxAllowedDelay == configValue.maxAllowedDelay && this.flags.equals(configValue.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Each long folds its high and low 32-bit halves together with XOR. The parts are combined
        // with the multiplier 1000003.
        return (((((((int) (j >>> 32)) ^ (((int) j) ^ 1000003)) * 1000003) ^ ((int) (j2 >>> 32))) ^ ((int) j2)) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
