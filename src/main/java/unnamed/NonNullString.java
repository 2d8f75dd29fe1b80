/*
 * Holds one String in a public final field, fixed at construction.
 */
package unnamed;

public final class NonNullString {
   public final String text;

   public NonNullString(String text) {
      this.text = text;
   }
}
