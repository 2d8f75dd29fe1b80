package unnamed;

import android.app.Activity;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

/**
 * Keeps the touch points of the touch effect: every down and move adds a point where the finger
 * is on screen, and each point fades out over LIFETIME_MS. draw() paints the live points as
 * circles on the GL surface whose screen position was last reported with a touch.
 */
public final class TouchEffectHandler {
    public static final long LIFETIME_MS = 500;

    /** Points as {screen x, screen y, time added}. */
    public final ArrayList<float[]> points = new ArrayList<>();
    public final int[] viewLocation = new int[2];
    private final float radius;
    private final long startTime = System.currentTimeMillis();

    public TouchEffectHandler(Activity activity) {
        radius = 24 * activity.getResources().getDisplayMetrics().density;
    }

    /** Takes an event of the GL view together with that view's position on screen. */
    public void handleTouch(MotionEvent event, int[] location) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            synchronized (points) {
                viewLocation[0] = location[0];
                viewLocation[1] = location[1];
                points.add(new float[] {event.getX() + location[0], event.getY() + location[1],
                        System.currentTimeMillis() - startTime});
            }
        }
        event.recycle();
    }

    /**
     * Drops expired points and draws the others, more transparent the older they are. GL has its
     * origin at the bottom left, so y is flipped with the surface height.
     */
    public void draw(ShapeRenderer renderer, int surfaceHeight) {
        long now = System.currentTimeMillis() - startTime;
        synchronized (points) {
            for (int i = points.size() - 1; i >= 0; i--) {
                if (now - points.get(i)[2] > LIFETIME_MS) {
                    points.remove(i);
                }
            }
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            for (float[] point : points) {
                float life = 1f - (now - point[2]) / (float) LIFETIME_MS;
                renderer.setColor(1f, 1f, 1f, 0.6f * life);
                renderer.circle(point[0] - viewLocation[0],
                        surfaceHeight - (point[1] - viewLocation[1]), radius * (2f - life));
            }
            renderer.end();
        }
    }
}
