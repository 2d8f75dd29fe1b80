/*
 * Wraps a body source so that this class calls finishBody() at most once. That happens either when
 * a read first reaches end of input or on a close() that comes before that.
 */
package unnamed;

public final class EofTrackingSource extends AbstractBodySource {
    public boolean reachedEof;

    public EofTrackingSource(BodyCodec codec) {
        super(codec);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (!this.reachedEof) {
            finishBody();
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer2 buffer2, long byteCount) {
        buffer2.getClass();
        // Negative counts and reads after close go to the check helpers. Once end of input is
        // reached, every read returns -1 without touching the underlying source.
        if (byteCount < 0) {
            ArgumentChecks.fail(Strings.prefixed(byteCount, "byteCount < 0: "));
            return 0L;
        } else if (this.closed) {
            StateChecks.fail("closed");
            return 0L;
        } else if (this.reachedEof) {
            return -1L;
        } else {
            long read = super.read(buffer2, byteCount);
            if (read != -1) {
                return read;
            }
            this.reachedEof = true;
            finishBody();
            return -1L;
        }
    }
}
