/*
 * Mutable float rectangle given by its four edges plus an enabled flag. The no-argument
 * constructor leaves every field zero or false.
 */
package unnamed;

public final class FloatRect {

    public boolean enabled;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {
    }

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
