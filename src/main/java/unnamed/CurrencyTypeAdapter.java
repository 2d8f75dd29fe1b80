/*
 * Converts between Currency and its currency code: reading passes the string from j0 to
 * Currency.getInstance, and writing emits getCurrencyCode.
 */
package unnamed;

import java.io.IOException;
import java.util.Currency;

public class CurrencyTypeAdapter extends xl5 {
  @Override
  public final Object b(bh2 in) {
      String str = in.j0();
      try {
          return Currency.getInstance(str);
      } catch (IllegalArgumentException e) {
          // An unknown code becomes dh2, carrying the reader's path.
          throw new dh2("Failed parsing '" + str + "' as Currency; at path " + in.L(true), e);
      }
  }

  @Override
  public final void c(mh2 out, Object value) throws IOException {
      out.h0(((Currency) value).getCurrencyCode());
  }
}
