package unnamed;

import android.util.SparseArray;

/**
 * Names of the binding variable ids; only the catch-all id 0 exists.
 */
public final class BrIdNames {

    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
        names.put(0, "_all");
    }

    private BrIdNames() {
    }
}
