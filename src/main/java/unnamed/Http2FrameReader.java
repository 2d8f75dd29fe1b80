/*
 * Source that returns the payload of an HTTP/2 header block spread across one frame and the
 * CONTINUATION frames after it. Between read calls it keeps the current frame's remaining bytes,
 * padding, flags and stream id. When a frame runs out, read skips its padding and stops at
 * END_HEADERS (flag 4). Otherwise it parses the next 9-byte frame header, which must be type 9 on
 * the same stream.
 */
package unnamed;

import java.util.logging.Level;

public final class Http2FrameReader implements Source {
    public final BufferedSource source;
    public int lastStreamId;
    public int padding;
    public int flags;
    public int remaining;
    public int length;

    public Http2FrameReader(BufferedSource source) {
        this.source = source;
    }

    /**
     * close leaves the wrapped source open, since this reader only views part of its stream.
     */
    @Override
    public final void close() {
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        int type;
        while (true) {
            // Bytes of the current frame are served first, capped by both byteCount and what is
            // left in the frame. A -1 from the wrapped source is passed through as end of stream.
            if (this.remaining != 0) {
                long readLength = this.source.read(sink, Math.min(byteCount, (long) this.remaining));
                if (readLength == -1) {
                    return -1L;
                }
                this.remaining -= (int) readLength;
                return readLength;
            }
            // The current frame is used up, so its trailing padding is dropped before the next
            // header is read.
            this.source.skip((long) this.padding);
            this.padding = 0;
            // If the frame just finished carried END_HEADERS, the header block is complete, so the
            // reader reports end of stream instead of reading another frame.
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            int oldLastStreamId = this.lastStreamId;
            // Frame header layout: a 24-bit length, a type byte, a flags byte, then a 31-bit
            // stream id whose reserved top bit is masked off.
            this.length = this.remaining = BufferUtils.readMedium(this.source);
            type = this.source.readByte() & 255;
            this.flags = this.source.readByte() & 255;
            if (Http2Logs.logger.isLoggable(Level.FINE)) {
                // The logged stream id is the previous frame's, because lastStreamId is updated
                // only after this point.
                Http2Logs.logger.fine(Http2Frames.formatFrame(this.lastStreamId, this.length, type, this.flags, true));
            }
            int streamId = this.source.readInt() & Integer.MAX_VALUE;
            this.lastStreamId = streamId;
            // Only a continuation frame on the same stream loops back to serve more bytes. Any
            // other type leaves the loop and reaches the failure below, and if Logger2.fail
            // returns, read returns 0.
            if (type != 9) {
                break;
            }
            if (streamId != oldLastStreamId) {
                Logger2.fail("TYPE_CONTINUATION streamId changed");
                return 0L;
            }
        }
        Logger2.fail(ColorMixer.concat(type, " != TYPE_CONTINUATION"));
        return 0L;
    }

    @Override
    public final Timeout timeout() {
        // The timeout comes straight from the wrapped source.
        return this.source.timeout();
    }
}
