/*
 * Wraps the platform BoringLayout constructor, which takes the ellipsis position and width before
 * the fallback line-spacing flag, so callers can pass that flag right after includePadding.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayouts {
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, 
            Layout.Alignment alignment, float spacingMulti, 
            float spacingAdd, BoringLayout.Metrics metrics, 
            boolean includePadding, boolean useFallbackLineSpacing, 
            TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, alignment, spacingMulti, spacingAdd, metrics,
                includePadding, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }
}
