/*
 * Holds a list of display features as a value. Equality and hash come only from that list, and an
 * object of any other class never equals it. toString joins the features, so features A and B give
 * "WindowLayoutInfo{ DisplayFeatures[A, B] }".
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public final class WindowLayoutInfoHolder {
    public final List displayFeatures;

    public WindowLayoutInfoHolder(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WindowLayoutInfoHolder.class != o.getClass()) return false;

        WindowLayoutInfoHolder that = (WindowLayoutInfoHolder) o;
        return displayFeatures.equals(that.displayFeatures);
    }

    @Override
    public final int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        return "WindowLayoutInfo{ DisplayFeatures[" + TextUtils.join(", ", displayFeatures) + "] }";
    }
}
