package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers of the list adapters and value classes: item inflation, hash folding and text
 * building.
 */
public final class RandomFloats {

    private RandomFloats() {
    }

    /** Inflates an item layout with the inflater of the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Folds value into a running hash: (hash + value.hashCode()) * multiplier, null counting 0. */
    public static int mixHash(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static void appendPairs(StringBuilder builder, String firstName, Object firstValue,
            String secondName, Object secondValue) {
        builder.append(firstName);
        builder.append(firstValue);
        builder.append(secondName);
        builder.append(secondValue);
    }

    /** Appends value and the closing text and returns the builder's text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Reads the int stored under prefix + name, or defaultValue when none is stored.
     */
    public static int getIntPref(String prefix, String name, android.content.SharedPreferences prefs, int defaultValue) {
        return prefs.getInt(prefix + name, defaultValue);
    }
}
