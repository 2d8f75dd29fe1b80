/*
 * Gson factory giving a StyledDateAdapter(DateStyle.DATE, 2, 2) only for a raw type of exactly
 * java.util.Date; any other type, subclasses included, gets null.
 */
package unnamed;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, ListAdapterBase typeToken) {
        if (typeToken.rawType == Date.class) {
            return new StyledDateAdapter(DateStyle.DATE, 2, 2);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
