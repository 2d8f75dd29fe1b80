/*
 * Wraps one TextSpan, and equality, hash and text form all come from that span; hashCode, and
 * comparison with another ContentItem, throw if span is null.
 */
package unnamed;

public final class ContentItem extends CollectionUtils3 {
    public final TextSpan span;

    public ContentItem(TextSpan span) {
        this.span = span;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof ContentItem && this.span.equals(((ContentItem)other).span);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.span.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(span=" + this.span + ")";
    }
}
