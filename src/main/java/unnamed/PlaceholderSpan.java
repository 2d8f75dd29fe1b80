/*
 * Text span that takes up line space without drawing anything. getSize, called during text layout,
 * reads the paint's font metrics, marks the span laid out and reports its width. It also widens
 * the supplied line metrics to fit the span's height. getHeight and getFontMetrics are usable only
 * after that call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int width;
    public int height;
    public boolean laidOut;

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        if (metrics == null) {
            // Throws when getSize has not yet stored the paint's metrics.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
            throw null;
        }

        return metrics;
    }

    public final int getHeight() {
        if (this.laidOut) {
            return this.height;
        } else {
            // Height is known only once getSize has run; before that the failure is reported and 0
            // is returned.
            Assertions.fail("PlaceholderSpan is not laid out yet.");
            return 0;
        }
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // Requires descent above ascent. For example, ascent -20 with descent 5 passes, while
        // equal values are reported as invalid and the size is 0.
        if (this.getFontMetrics().descent > this.getFontMetrics().ascent) {
            // Width and height are both ceil(0), so the span reserves zero width.
            this.width = (int) (float) Math.ceil((double) 0.0F);
            this.height = (int) (float) Math.ceil((double) 0.0F);
            if (fm != null) {
                fm.ascent = this.getFontMetrics().ascent;
                fm.descent = this.getFontMetrics().descent;
                fm.leading = this.getFontMetrics().leading;
                // Makes the line reach at least the span's height above the baseline; with height
                // 0, an ascent of -20 stays -20 because -20 is not greater than 0.
                if (fm.ascent > -this.getHeight()) {
                    fm.ascent = -this.getHeight();
                }

                // top and bottom are widened so they still enclose the adjusted ascent and
                // descent.
                fm.top = Math.min(this.getFontMetrics().top, fm.ascent);
                fm.bottom = Math.max(this.getFontMetrics().bottom, fm.descent);
            }

            if (this.laidOut) {
                return this.width;
            } else {
                Assertions.fail("PlaceholderSpan is not laid out yet.");
                return 0;
            }
        } else {
            BindingErrors.fail("Invalid fontMetrics: line height can not be negative.");
            return 0;
        }
    }
}
