/*
 * Immutable holder of an int kind, width, height and an Object value; the constructor takes width
 * and height before value.
 */
package unnamed;

public final class TaggedValue {

    public final int kind;
    public final Object value;
    public final int width;
    public final int height;

    public TaggedValue(int kind, int width, int height, Object value) {
        this.kind = kind;
        this.value = value;
        this.width = width;
        this.height = height;
    }
}
