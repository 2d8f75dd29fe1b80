/*
 * Supplies a LocaleSource and turns a tag string into a Locale.
 */
package unnamed;

import java.util.Locale;

public interface LocaleProvider {
    LocaleSource getLocaleSource();

    Locale forTag(String tag);
}
