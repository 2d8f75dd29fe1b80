/*
 * Copies PackageSource.INSTANCE.getPackages() into a HashSet once at class load, for fast
 * membership checks.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class BundledPackages {
    public static final HashSet bundledPackageSet = new HashSet(Arrays.asList(PackageSource.INSTANCE.getPackages()));
}
