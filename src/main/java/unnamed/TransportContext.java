/*
 * Value object made of a backend name, optional extras bytes and a priority. equals and hashCode
 * compare extras by content through Arrays, so equal bytes in different arrays count as equal, and
 * null extras match only null. builder() returns a ResultDialogHolder with its priority preset to
 * Priority2.DEFAULT.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

/**
 * Immutable transport context: the backend name, an optional byte payload and a
 * {@link Priority2} hint.
 */
public final class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final Priority2 priority;

    public TransportContext(String backendName, byte[] extras, Priority2 priority) {
        this.backendName = backendName;
        // The array is stored as passed in, so later changes to it change this object's equality
        // and hash.
        this.extras = extras;
        this.priority = priority;
    }

    public static ResultDialogHolder builder() {
        ResultDialogHolder builder = new ResultDialogHolder();
        builder.priority = Priority2.DEFAULT;
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (object instanceof TransportContext) {
            TransportContext tc = (TransportContext) object;
            if (backendName.equals(tc.backendName)
                    && Arrays.equals(extras, tc.extras)
                    && priority.equals(tc.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = backendName.hashCode();
        // The name, extras and priority hashes are chained with xor and multiplication by 1000003,
        // so each field affects the result. A null extras contributes 0.
        return priority.hashCode() ^ ((Arrays.hashCode(extras) ^ ((h ^ 1000003) * 1000003)) * 1000003);
    }

    @Override
    public final String toString() {
        byte[] extras = this.extras;
        // Flag 2 is Base64.NO_WRAP, so no line break enters the text. Null extras print as an
        // empty string before the closing parenthesis.
        String extrasString = extras == null ? "" : Base64.encodeToString(extras, 2);
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(backendName);
        sb.append(", ");
        sb.append(priority);
        sb.append(", ");
        return PathUtils.appendAndBuild(extrasString, ")", sb);
    }
}
