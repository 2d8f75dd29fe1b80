package unnamed;

import android.util.DisplayMetrics;

import java.util.Calendar;
import java.util.Random;

/**
 * The hypno clock's dots: three rings of fifteen, for hours (inner), minutes and seconds (outer).
 * Each ring turns with its hand, its first dot, drawn larger, pointing at the time; while animated
 * every dot also sways around its place at its own speed. The dots take the colour of the hour of
 * the day. vertexData holds each dot's distance from the centre as a fraction of the clock's
 * radius; offset turns the whole clock with the home screen's scrolling. Dots are 3 dp across
 * the radius, hands 2.5 times that.
 */
public final class ClockModel {
    public static final int RING_SIZE = 15;
    /** Largest sway of a dot, in radians. */
    public static final float SWAY = 0.12f;

    public float previousValue;
    public float[] vertexData;
    public int[] colors;
    public boolean initialized;
    public boolean visible;
    public boolean animated;
    public ClockPoint[] points;
    public float[] angles;
    public float[] speeds;
    public float offset;
    public DisplayMetrics displayMetrics;
    public float centerX;
    public float centerY;
    public float radius;
    /** Colour of the dots for the current hour. */
    public int color;

    /**
     * Puts every dot back on its ring, gives the 24 hours their colours round the colour wheel and
     * the dots their sway speeds, random ones when randomSpeeds is set.
     */
    public final void reset(boolean randomSpeeds) {
        Random random = new Random();
        for (int i = 0; i < points.length; i++) {
            int ring = i / RING_SIZE;
            vertexData[i] = 0.4f + 0.3f * ring;
            angles[i] = (float) (2 * Math.PI * (i % RING_SIZE) / RING_SIZE);
            speeds[i] = randomSpeeds ? 0.5f + random.nextFloat() * 2f : 0.5f + 0.5f * ring + 0.1f * (i % RING_SIZE);
        }
        for (int hour = 0; hour < colors.length; hour++) {
            colors[hour] = android.graphics.Color.HSVToColor(new float[]{hour * 360f / colors.length, 0.6f, 1f});
        }
        previousValue = -2.0f;
        initialized = false;
    }

    /** Centres the clock on a surface of the given size, filling 90% of its shorter side. */
    public final void layout(int width, int height) {
        centerX = width / 2f;
        centerY = height / 2f;
        radius = Math.min(width, height) * 0.45f;
        initialized = true;
    }

    /**
     * Moves the dots to the time given in milliseconds (local time), seconds being the time the
     * sway runs on. Returns whether a dot moved: a hidden clock stays where it is, and a still
     * clock moves only when the second changes.
     */
    public final boolean update(long timeMillis, float seconds) {
        if (!visible || !initialized) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int second = calendar.get(Calendar.SECOND);
        if (!animated && second == previousValue) {
            return false;
        }
        previousValue = second;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        float[] hands = {
                ((hour % 12) + minute / 60f) / 12f,
                (minute + second / 60f) / 60f,
                (second + (animated ? calendar.get(Calendar.MILLISECOND) / 1000f : 0f)) / 60f
        };
        color = colors[hour % colors.length];
        float dotRadius = 3f * displayMetrics.density;
        for (int i = 0; i < points.length; i++) {
            int place = i % RING_SIZE;
            float angle = (float) (2 * Math.PI * (hands[i / RING_SIZE] + (float) place / RING_SIZE + offset));
            if (animated && place != 0) {
                angle += SWAY * (float) Math.sin(seconds * speeds[i]);
            }
            angles[i] = angle;
            float distance = vertexData[i] * radius;
            points[i].x = centerX + distance * (float) Math.sin(angle);
            points[i].y = centerY - distance * (float) Math.cos(angle);
            points[i].radius = place == 0 ? dotRadius * 2.5f : dotRadius;
        }
        return true;
    }
}
