/*
 * Holds three frame buffers of one size, all built from a single builder with one color texture
 * attachment. The constructor binds each buffer in turn, clears it to opaque green and unbinds it,
 * so every buffer starts with known contents. dispose releases all three buffers.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.utils.Disposable;

public final class FrameBufferRing implements Disposable {
    public final GLFrameBuffer.FrameBufferBuilder builder;
    public int index;
    public final FrameBuffer[] buffers;
    public FrameBufferRing(final int n, final int n2) {
        this.index = 0;
        this.buffers = new FrameBuffer[3];
        (this.builder = new GLFrameBuffer.FrameBufferBuilder(n, n2)).addColorTextureAttachment(34842, 6408, 5126);
        for (int i = 0; i < 3; ++i) {
            (this.buffers[i] = this.builder.build()).begin();
            Gdx.gl20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
            Gdx.gl20.glClear(16384);
            this.buffers[i].end();
        }
    }

    @Override
    public final void dispose() {
        final FrameBuffer[] buffers = this.buffers;
        for (int length = buffers.length, i = 0; i < length; ++i) {
            buffers[i].dispose();
        }
    }
}
