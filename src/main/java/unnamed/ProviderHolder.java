/*
 * Pairs a CronetProvider with an engine source; equality and hashing use only the provider, which
 * must be non-null, so holders with different engines compare equal.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class ProviderHolder {
    public CronetProvider provider;
    public CronetEngineSource engine;

    public ProviderHolder() {
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ProviderHolder && this.provider.equals(((ProviderHolder) object).provider);
    }

    @Override
    public int hashCode() {
        return this.provider.hashCode();
    }
}
