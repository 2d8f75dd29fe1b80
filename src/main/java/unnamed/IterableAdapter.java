/*
 * Lets a NodeChain be used in for-each loops; each iterator() call returns a new NodeChainIterator
 * over the stored chain.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, wh2 {
    public final NodeChain child;

    public IterableAdapter(NodeChain appender) {
        this.child = appender;
    }

    @Override
    public Iterator iterator() {
        return new NodeChainIterator(child);
    }
}
