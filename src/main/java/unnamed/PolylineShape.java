/*
 * Matrix-based shape with node name "polyline" that keeps its points as a float array.
 */
package unnamed;

public class PolylineShape extends MatrixShapeBase {
    public float[] points;

    @Override
    public String getNodeName() {
        return "polyline";
    }
}
