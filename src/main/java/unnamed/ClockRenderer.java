package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the hypno clock's dots with OpenGL ES 1 on black, each a filled circle of SEGMENTS
 * triangles. needsLayout re-centres the model on the next frame, needsUpdate moves its dots even in
 * the same second, and needsRedraw rebuilds the vertex buffer from the dots.
 */
public final class ClockRenderer implements GLSurfaceView.Renderer {
    public static final int SEGMENTS = 12;
    /** Centre plus SEGMENTS + 1 rim vertices, the last closing the fan. */
    public static final int VERTICES_PER_POINT = SEGMENTS + 2;

    public ClockModel model;
    public boolean needsLayout;
    public boolean needsUpdate;
    public boolean needsRedraw;
    public Context context;
    public DisplayMetrics displayMetrics;
    public int width;
    public int height;
    public FloatBuffer vertices;
    public final long startTime = SystemClock.uptimeMillis();

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 1f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        needsLayout = true;
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Pixel coordinates with y down, as the model lays out its dots.
        gl.glOrthof(0, width, height, 0, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        needsLayout = true;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (needsLayout) {
            model.layout(width, height);
            needsLayout = false;
            needsUpdate = true;
        }
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        if (needsUpdate) {
            model.previousValue = -2.0f;
            needsUpdate = false;
        }
        if (model.update(System.currentTimeMillis(), seconds)) {
            needsRedraw = true;
        }
        if (needsRedraw) {
            fillVertices();
            needsRedraw = false;
        }

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        if (vertices == null) {
            return;
        }
        gl.glColor4f(Color.red(model.color) / 255f, Color.green(model.color) / 255f, Color.blue(model.color) / 255f, 1f);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        for (int i = 0; i < model.points.length; i++) {
            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, i * VERTICES_PER_POINT, VERTICES_PER_POINT);
        }
    }

    /** Writes one triangle fan per dot into vertices, allocating it on first use. */
    public final void fillVertices() {
        int floats = model.points.length * VERTICES_PER_POINT * 2;
        if (vertices == null) {
            vertices = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        vertices.clear();
        for (ClockPoint point : model.points) {
            vertices.put(point.x).put(point.y);
            for (int segment = 0; segment <= SEGMENTS; segment++) {
                double angle = 2 * Math.PI * segment / SEGMENTS;
                vertices.put(point.x + point.radius * (float) Math.cos(angle));
                vertices.put(point.y + point.radius * (float) Math.sin(angle));
            }
        }
        vertices.position(0);
    }
}
