/*
 * Callback that receives a matrix as an array of float values.
 */
package unnamed;

public interface MatrixConsumer {
    void applyMatrix(float[] values);
}
