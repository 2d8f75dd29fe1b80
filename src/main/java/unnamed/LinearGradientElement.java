/*
 * An element type whose name from n() is linearGradient, holding x1, y1, x2 and y2 as ul4 values.
 */
package unnamed;

public final class LinearGradientElement extends pl4 {
    @Override
    public final String n() {
        return "linearGradient";
    }

    public ul4 x1;
    public ul4 y1;
    public ul4 x2;
    public ul4 y2;
}
