/*
 * Receives a loaded typeface, re-weights it on API 28 and above when a weight was given, and when
 * holder.m is set stores it in holder.l and applies it with holder.j to the weakly referenced
 * TextView. K ignores its reason.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRequestCallback extends ye4 {

    public final vo holder;
    public final int weight;
    public final int style;
    public final WeakReference viewRef;

    public FontRequestCallback(
            vo holder,
            int weight,
            int style,
            WeakReference viewRef) {

        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void L(Typeface typeface) {

        // The weight is only applied on API level 28 and above
        int sdk = Build.VERSION.SDK_INT;
        // A weight of -1 skips re-weighting.
        if (sdk >= 28 && weight != -1) {
            int weight = this.weight;
            // Bit 2 of style marks italic: style 3 gives true, style 1 false.
            boolean italic = (style & 2) != 0;
            typeface = uo.a(typeface, weight, italic);
        }

        vo holder = this.holder;
        // When holder.m is false, neither the holder nor the view changes.
        if (!holder.m) {
            return;
        }

        holder.l = typeface;
        // The weak reference yields null once the view is gone, and then only holder.l is updated.
        TextView textView = (TextView) viewRef.get();
        if (textView != null) {
            int typefaceStyle = holder.j;
            // An attached view gets the change through post, so it runs from the view's message
            // queue instead of inside this callback.
            if (textView.isAttachedToWindow()) {
                textView.post(new qo(textView, typeface, typefaceStyle));
            } else {
                textView.setTypeface(typeface, typefaceStyle);
            }
        }
    }

    @Override
    public final void K(int reason) {
    }
}
