/*
 * Holds two floats, valueX and valueY; the constructor drops its first five float arguments.
 */
package unnamed;

public final class FloatPair
{
    public final float valueX;
    public final float valueY;
    
    public FloatPair(final float first, final float second, final float third, final float fourth, final float fifth, final float valueX, final float valueY) {
        this.valueX = valueX;
        this.valueY = valueY;
    }
}
