/*
 * Value holder for a font weight adjustment. Equality, hash and text form all depend on that
 * single integer.
 */
package unnamed;

public final class FontWeightInterceptor {

    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FontWeightInterceptor)
                && this.fontWeightAdjustment == ((FontWeightInterceptor) other).fontWeightAdjustment;
    }

    @Override
    public int hashCode() {
        // Uses the adjustment itself as the hash, so equal objects always share a hash.
        return this.fontWeightAdjustment;
    }

    @Override
    public String toString() {
        // For an adjustment of 100 this prints
        // AndroidFontResolveInterceptor(fontWeightAdjustment=100).
        return "AndroidFontResolveInterceptor(fontWeightAdjustment="
                + this.fontWeightAdjustment + ')';
    }
}
