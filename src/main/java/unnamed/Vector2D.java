/*
 * Mutable two-dimensional double vector with a dot product and componentwise subtraction; minus
 * returns a new vector and leaves both operands unchanged.
 */
package unnamed;

public final class Vector2D {
    public double x;
    public double y;

    public Vector2D(double xValue, double yValue) {
        this.x = xValue;
        this.y = yValue;
    }

    public final double dot(Vector2D other) {
        return (this.y * other.y) + (this.x * other.x);
    }

    public final Vector2D minus(Vector2D other) {
        return new Vector2D(this.x - other.x, this.y - other.y);
    }

    @Override
    public final String toString() {
        return "Vector2D[" + this.x + ", " + this.y + "]";
    }
}
