/*
 * Holds a TextPaint preset to text size 10; the static ThreadLocal gives each thread its own slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasureCache {

    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    public final TextPaint paint;

    public TextMeasureCache() {
        paint = new TextPaint();
        paint.setTextSize(10.0f);
    }

}
