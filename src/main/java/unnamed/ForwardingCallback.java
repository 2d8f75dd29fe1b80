/*
 * Forwards callbacks a and c to the target's clearPendingRemovals; callback d does nothing.
 */
package unnamed;

public final class ForwardingCallback implements lc4 {
	public final ComposeStateScope target;

	public ForwardingCallback(ComposeStateScope target) {
		this.target = target;
	}

	@Override
	public final void a() {
		this.target.clearPendingRemovals();
	}

	@Override
	public final void c() {
		this.target.clearPendingRemovals();
	}

	@Override
	public final void d() {
	}
}
