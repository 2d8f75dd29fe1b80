/*
 * Output stream that throws away everything written to it and adds the number of bytes to
 * byteCount.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {

    public long byteCount;

    @Override
    public final void write(int b) {
        byteCount += 1L;
    }

    @Override
    public final void write(byte[] bytes) {
        byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        // The last check catches int overflow: off 1 with len Integer.MAX_VALUE wraps negative and
        // would pass the length test.
        if (off < 0 || off > bytes.length || len < 0 || (off + len > bytes.length) || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += len;
    }
}
