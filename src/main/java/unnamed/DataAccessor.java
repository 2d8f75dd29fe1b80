/*
 * Holds either a string or a byte array together with DataAttribute entries, and records the
 * chosen form in dataType: 0 for the string constructor, 1 for the byte-array one. Exactly one
 * data field is non-null for the byte form. Callers validate the form with checkDataType before
 * reading the matching field, and a mismatch throws IllegalStateException.
 */
package unnamed;

import java.util.Objects;

public final class DataAccessor {
    public final String stringData;
    public final byte[] byteData;
    public final DataAttribute[] attributes;
    public final int dataType;

    /**
     * String form: the string itself is not null-checked, unlike the byte form, and byteData stays
     * null.
     */
    public DataAccessor(String stringData, DataAttribute[] attributes) {
        this.stringData = stringData;
        this.byteData = null;
        this.attributes = attributes;
        this.dataType = 0;
    }

    public DataAccessor(byte[] arrayData, DataAttribute[] attributes) {
        // A null array fails here with NullPointerException rather than later on use.
        this.byteData = (byte[]) Objects.requireNonNull(arrayData);
        this.stringData = null;
        this.attributes = attributes;
        this.dataType = 1;
    }

    /**
     * Returns normally when the codes match. Otherwise both codes are mapped to names, with any
     * code other than 0 or 1 shown as Unknown, and the method throws. For example, a string
     * accessor checked against 1 throws an IllegalStateException whose message names String and
     * ArrayBuffer.
     */
    public final void checkDataType(int expectedType) {
        String actualTypeName;
        String expectedTypeName;
        if (expectedType != this.dataType) {
            switch (this.dataType) {
                case 0:
                    actualTypeName = "String";
                    break;
                case 1:
                    actualTypeName = "ArrayBuffer";
                    break;
                default:
                    actualTypeName = "Unknown";
                    break;
            }
            switch (expectedType) {
                case 0:
                    expectedTypeName = "String";
                    break;
                case 1:
                    expectedTypeName = "ArrayBuffer";
                    break;
                default:
                    expectedTypeName = "Unknown";
                    break;
            }
            throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ").append(actualTypeName).append(" expected, but got ").append(expectedTypeName).toString());
        }
    }
}
