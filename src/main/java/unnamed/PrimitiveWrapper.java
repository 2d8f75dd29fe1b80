/*
 * Contract for a factory that reports its key and primitive classes and builds a key object from a
 * ListConfig, KeyFormat and KeyOptions, possibly throwing GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveWrapper {
    Class getKeyClass();

    Class getPrimitiveClass();

    Object createKey(ListConfig config, KeyFormat keyFormat, KeyOptions keyOptions) throws GeneralSecurityException;
}
