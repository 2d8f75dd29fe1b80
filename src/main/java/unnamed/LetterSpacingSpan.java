/*
 * Text span that gives the paint one letter spacing for both drawing and measuring, so measured
 * widths match the drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a fixed letter spacing when drawing and measuring text.
 */
public final class LetterSpacingSpan extends MetricAffectingSpan {

    /**
     * Given in ems, as TextPaint.setLetterSpacing expects.
     */
    public final float spacing;

    public LetterSpacingSpan(float spacing) { this.spacing = spacing; }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setLetterSpacing(spacing);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setLetterSpacing(spacing);
    }
}
