/*
 * Picks one LocaleProvider when the class is first loaded: the API 24 implementation on SDK 24 and
 * up, otherwise the compat one.
 */
package unnamed;

import android.os.Build;

public abstract class VersionedImpls {
    public static final LocaleProvider impl;

    static {
        LocaleProvider localeProvider;
        if (Build.VERSION.SDK_INT >= 24) {
            localeProvider = new LocaleProviderApi24();
        } else {
            localeProvider = new LocaleProviderCompat(0);
        }
        impl = localeProvider;

    }
}
