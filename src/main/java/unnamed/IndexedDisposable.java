/*
 * Dispose handle storing an index; dispose reads it and does nothing else.
 */
package unnamed;

public final class IndexedDisposable implements DisposeHandle {
	public final int index;
	
	public IndexedDisposable(int index) {
		this.index = index;
	}

	private final void prepare() {
		;
	}
	
    private final void cleanup() {
    	;
    }
    
	@Override
	public final void dispose() {
		int idx = this.index;
	}
}
