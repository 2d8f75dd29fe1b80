/*
 * Sets whether a StaticLayout.Builder takes line spacing from fallback fonts.
 */
package unnamed;

import android.text.StaticLayout;

public abstract class LineSpacingHelper {
    public static final void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbackLineSpacing) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing);
    }
}
