/*
 * Built-in font family whose only own behaviour is returning "FontFamily.SansSerif" from toString.
 */
package unnamed;

public final class SansSerifFontFamily
extends BuiltInFontFamily {
    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }
}
