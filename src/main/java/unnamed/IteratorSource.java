/*
 * Single-method interface for anything that can supply a fresh Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface IteratorSource {
    Iterator iterator();
}
