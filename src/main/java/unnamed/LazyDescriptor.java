/*
 * A Descriptor that wraps the supplier given at construction in a LazyValue and forwards most
 * queries to the Descriptor that supplier produces. Three answers are fixed locally: an empty
 * annotation list, not nullable and not inline. Those three calls never evaluate the supplier.
 */
package unnamed;

import java.util.List;

public final class LazyDescriptor implements Descriptor {

    public final LazyValue lazyDelegate;

    public LazyDescriptor(final KotlinTypeMarkerA kotlinTypeMarkerA) {
        this.lazyDelegate = new LazyValue(kotlinTypeMarkerA);
    }

    // resolved on first use, not at construction
    public final Descriptor getDelegate() {
        // The cast assumes the supplier returns a Descriptor; if it doesn't, the first forwarded
        // call throws ClassCastException.
        return (Descriptor) lazyDelegate.getValue();
    }

    @Override
    public final String getName() {
        return getDelegate().getName();
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(final String s) {
        return this.getDelegate().getElementIndex(s);
    }

    @Override
    public final AudioPlugState getKind() {
        return this.getDelegate().getKind();
    }

    @Override
    public final int getElementCount() {
        return this.getDelegate().getElementCount();
    }

    @Override
    public final String getElementName(final int n) {
        return this.getDelegate().getElementName(n);
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getElementAnnotations(final int n) {
        return this.getDelegate().getElementAnnotations(n);
    }

    @Override
    public final Descriptor getElementDescriptor(final int n) {
        return this.getDelegate().getElementDescriptor(n);
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isElementOptional(final int n) {
        return this.getDelegate().isElementOptional(n);
    }

}
