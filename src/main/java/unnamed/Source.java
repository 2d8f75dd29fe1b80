/*
 * Closeable byte source that reads up to a requested number of bytes into a Buffer2 and reports
 * the Timeout governing those reads.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer2 buffer2, long prop);
}
