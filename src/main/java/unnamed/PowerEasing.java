/*
 * Raises x to the exponent after clamping negative x to zero; with exponent 2, an input of 0.5
 * gives 0.25.
 */
package unnamed;

public final class PowerEasing implements ActivityResultListener {

    public final double exponent;

    public PowerEasing(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public double apply(double x) {
        return Math.pow(x < 0 ? 0.0 : x, exponent);
    }

}
