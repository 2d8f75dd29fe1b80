/*
 * Immutable value pairing a color group name with one representative color int and a drawable name
 * prefix. Equality, hashing and toString are all built field by field from those three values.
 */
package unnamed;

public final class ColorGroupEntry {
    public final String name;
    public final int representativeColor;
    public final String drawablePrefix;

    public ColorGroupEntry(String name, int representativeColor, String drawablePrefix) {
        this.name = name;
        this.representativeColor = representativeColor;
        this.drawablePrefix = drawablePrefix;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorGroupEntry)) {
            return false;
        }
        ColorGroupEntry other = (ColorGroupEntry) o;
        // Both string fields are dereferenced here and in hashCode, so an entry built with a null
        // name or prefix throws NullPointerException from either method.
        return this.name.equals(other.name) && this.representativeColor == other.representativeColor
                && this.drawablePrefix.equals(other.drawablePrefix);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For example, a name hash of 1 and color 2 give 33 before
        // the prefix hash is folded in. Overflow simply wraps as int arithmetic.
        int result = this.name.hashCode() * 31 + this.representativeColor;
        result = result * 31 + this.drawablePrefix.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorGroupEntry(name=");
        sb.append(this.name).append(", representativeColor=").append(this.representativeColor).append(", drawablePrefix=");
        sb.append(this.drawablePrefix).append(")");
        return sb.toString();
    }
}
