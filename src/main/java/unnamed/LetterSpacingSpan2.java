/*
 * Text span that applies a fixed letter spacing given in pixels. It converts that spacing to the
 * em-based value TextPaint expects, both when drawing and when measuring.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan2 extends MetricAffectingSpan
{
    public final float spacing;
    
    public LetterSpacingSpan2(final float spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public final void updateDrawState(final TextPaint paint) {
        // Letter spacing is measured in ems, so the pixels are divided by text size times scale.
        // Example: spacing 4, size 20, scale 1 gives 0.2.
        final float n = paint.getTextSize() * paint.getTextScaleX();
        // A zero size or scale would divide by zero, so the paint is left unchanged.
        if (n == 0.0f) {
            return;
        }
        paint.setLetterSpacing(this.spacing / n);
    }
    
    @Override
    public final void updateMeasureState(final TextPaint paint) {
        // Measuring applies the same value as drawing, so the laid-out width matches what is
        // drawn.
        final float n = paint.getTextSize() * paint.getTextScaleX();
        if (n == 0.0f) {
            return;
        }
        paint.setLetterSpacing(this.spacing / n);
    }
}
