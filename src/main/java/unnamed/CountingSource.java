/*
 * Counts the bytes read through a wrapped source. When the owning body has a listener and the
 * running total has changed, it posts a progress task to the main-thread handler.
 */
package unnamed;

public final class CountingSource extends DelegatingSource {
	public final ProgressBody upstream;
	public long totalBytes;
	public long lastReportedBytes;

	public CountingSource(ProgressBody upstream, ByteSource source) {
		super(source);
		this.upstream = upstream;
	}

	@Override
	public final long read(Buffer2 sink, long byteCount) {
		long numBytes = super.read(sink, byteCount);
		// End of stream (-1) adds nothing to the total.
		totalBytes += numBytes == -1 ? 0 : numBytes;
		if (upstream.listener != null && lastReportedBytes != totalBytes) {
			lastReportedBytes = totalBytes;
			ProgressBody.MAIN_HANDLER.post(new TaskRunnable(7, this));
		}

		return numBytes;
	}
}
