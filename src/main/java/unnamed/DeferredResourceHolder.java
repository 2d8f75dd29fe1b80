/*
 * Keeps one fq2 handle. S reads a fresh value through q73.F0 into a holder; while active it calls
 * b on the old handle and a on the new one before storing it.
 */
package unnamed;

public final class DeferredResourceHolder extends ub3 implements pm0, bm3 {

    public boolean active;

    public fq2 handle;

    @Override
    public final void S() {
        var holder = new hb4(0);
        q73.F0(this, new ie(3, holder, this));
        
        // While active, release the previous handle and keep the newly read one
        var newHandle = (fq2) holder.a;
        // When inactive, the value just read is dropped and handle stays unchanged.
        if (active) {
            var current = this.handle;
            if (current != null) {
                current.b();
            }
            if (newHandle != null) {
                newHandle.a();
            }
            this.handle = newHandle;
        }
    }

    @Override
    public final void i0() {
        var current = this.handle;
        if (current != null) {
            current.b();
        }
        // Clearing after b means a later S will not call b on this handle again.
        this.handle = null;
    }

    @Override
    public final boolean d0() {
        return false;
    }
}
