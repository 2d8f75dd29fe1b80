/*
 * Callback contract for code that is handed a Matrix to apply.
 */
package unnamed;

import android.graphics.Matrix;

public interface MatrixApplier {
    void applyMatrix(Matrix matrix);
}
