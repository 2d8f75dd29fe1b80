/*
 * Collects outgoing bytes for one stream and writes them as data frames through the connection's
 * writer. It never sends more than the stream's remaining write allowance, which is
 * writeBytesMaximum minus writeBytesTotal. write, flush and close all send through emitBuffered,
 * which waits on the stream's monitor until allowance is available. closed and the allowance
 * counters are read and changed under that same monitor, and close can flag the last frame as the
 * end of the stream.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class StreamFrameSink implements DataSink {
	public final Buffer2 buffer = new Buffer2();
	public boolean closed;
	public final FrameStream connection;
	public final boolean signalsClose;

	public StreamFrameSink(FrameStream connection, boolean signalsClose) {
		this.connection = connection;
		this.signalsClose = signalsClose;
	}

	@Override
	public final StreamTimeout timeout() {
		return connection.writeTimeout;
	}

	@Override
	public final void write(Buffer2 source, long byteCount) {
		byte[] emptyBytes = InternalUtils.EMPTY_BYTE_ARRAY;
		buffer.write(source, byteCount);
		// Frames go out only once 16384 bytes are buffered; a smaller remainder waits for flush or
		// close.
		while (buffer.size >= 16384L) {
			emitBuffered(false /* outFinished */);
		}
	}

	@Override
	public final void close() {
		byte[] emptyBytes = InternalUtils.EMPTY_BYTE_ARRAY;
		boolean outFinished;
		synchronized (connection) {
			if (closed) {
				return;
			}
			// The end-of-stream flag is used only when the stream has no error code.
			outFinished = connection.getErrorCode() == 0;
		}
		if (!connection.sink.signalsClose) {
			if (buffer.size > 0) {
				// Remaining bytes are sent with outFinished true. emitBuffered clears the flag for
				// any chunk that leaves bytes behind, so only the last chunk carries it.
				while (buffer.size > 0) {
					emitBuffered(true /* outFinished */);
				}
			} else if (outFinished) {
				// With nothing buffered, an empty frame carries the end flag.
				connection.writer.writeData(connection.id, true, null, 0);
			}
		}
		synchronized (connection) {
			closed = true;
		}
		connection.writer.flush();
		connection.closeIfDone();
	}

	@Override
	public final void flush() {
		FrameStream stream = connection;
		byte[] emptyBytes = InternalUtils.EMPTY_BYTE_ARRAY;
		synchronized (stream) {
			stream.checkWritable();
		}
		while (buffer.size > 0) {
			emitBuffered(false /* outFinished */);
			connection.writer.flush();
		}
	}

	public final void emitBuffered(boolean outFinished) {
		try {
			long toWrite;
			FrameStream stream = connection;
			synchronized (stream) {
				stream.writeTimeout.enter();
				try {
					// Blocks on the stream's monitor while the sent total has reached the maximum,
					// unless the sink is closing or closed or the stream has an error. An
					// interrupt restores the thread's flag and becomes an InterruptedIOException.
					while (stream.writeBytesTotal >= stream.writeBytesMaximum && !signalsClose && !closed && stream.getErrorCode() == 0) {
						try {
							stream.wait();
						} catch (InterruptedException ie) {
							Thread.currentThread().interrupt();
							throw new InterruptedIOException();
						}
					}
				} finally {
					stream.writeTimeout.exit();
				}
				stream.checkWritable();
				// Sends at most the remaining allowance. For example, a maximum of 65535, a total
				// of 60000 and 16384 bytes buffered sends 5535, and the rest waits for the next
				// call.
				toWrite = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, buffer.size);
				stream.writeBytesTotal += toWrite;
				outFinished = outFinished && toWrite == buffer.size;
			}
			connection.writeTimeout.enter();
			try {
				// The frame is written outside the stream lock but still under the write timeout.
				stream.writer.writeData(stream.id, outFinished, buffer, toWrite);
			} finally {
				connection.writeTimeout.exit();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
