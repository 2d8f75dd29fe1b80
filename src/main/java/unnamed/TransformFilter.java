/*
 * Filter that holds projection and view matrices and three child shader filters. updateMvp stores
 * projection × view × model in the mvp filter's matrix and then applies it. runOnDraw runs the
 * base step first and then each child in a fixed order.
 */
package unnamed;

import android.opengl.Matrix;

public final class TransformFilter extends BaseFilter {
    public float[] projectionMatrix;
    public float[] viewMatrix;
    public ShaderFilter mvpFilter;
    public ShaderFilter modelFilter;
    public ShaderFilter maskFilter;

    public final void updateMvp() {
        MatrixFilter mvpFilter = this.mvpFilter;
        // First pass: view × model is written into the mvp filter's own matrix array.
        Matrix.multiplyMM((float[])mvpFilter.matrix, 0, this.viewMatrix, 0, (float[])this.modelFilter.matrix, 0);
        float[] mvpMatrix = (float[])mvpFilter.matrix;
        // The clone gives multiplyMM a separate right-hand operand, because the result array is
        // also an input here, and android.opengl.Matrix.multiplyMM's result is undefined when they
        // overlap.
        Matrix.multiplyMM(mvpMatrix, 0, this.projectionMatrix, 0, mvpMatrix.clone(), 0);
        mvpFilter.applyMatrix();
    }

    @Override
    public final void runOnDraw() {
        super.runOnDraw();
        this.mvpFilter.runOnDraw();
        this.modelFilter.runOnDraw();
        this.maskFilter.runOnDraw();
    }
}
