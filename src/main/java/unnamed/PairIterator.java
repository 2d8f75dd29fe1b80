/*
 * Reads a flat array two slots per step: with c = 4, next pairs entries 4 and 5 and moves c to 6.
 */
package unnamed;

public final class PairIterator extends zk5 {
    public final MappedIterator mapper;

    public PairIterator(MappedIterator mapper) {
        super();
        this.mapper = mapper;
    }

    @Override
    public final Object next() {
        int index = this.c;
        this.c = index + 2;
        Object[] entries = this.a;
        return new we3(this.mapper, entries[index], entries[index + 1]);
    }
}
