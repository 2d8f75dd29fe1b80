/*
 * Default font family whose only behaviour of its own is the fixed label returned by toString().
 */
package unnamed;

public final class DefaultFontFamily extends BaseFontFamily {
    @Override // unnamed.BaseFontFamily
    public final String toString() {
        return "FontFamily.Default";
    }
}
