/*
 * The same two arrays serve two roles. Three constructors fill colors with gradient colors and
 * positions with stop offsets: evenly spaced for two or three colors, or taken from caller lists.
 * applyToView and mapToRoot instead build a view-to-window matrix in target. They walk up to the
 * top-most View ancestor first, then on the way back down multiply in each view's negated scroll,
 * its offset and any non-identity view matrix. The float[] constructor supplies the arrays that
 * this walk writes into.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class GradientShaderMatrix implements ViewMatrixMapper
{
    public final int[] colors;
    public final float[] positions;

    public GradientShaderMatrix(int startColor, int endColor)
    {
        colors = new int[]{startColor, endColor};
        positions = new float[]{0f, 1f};
    }

    public GradientShaderMatrix(int startColor, int centerColor, int endColor)
    {
        colors = new int[]{startColor, centerColor, endColor};
        positions = new float[]{0f, 0.5f, 1f};
    }

    public GradientShaderMatrix(ArrayList colorList, ArrayList positionList)
    {
        // positionList must hold at least as many entries as colorList, with Integer colors and
        // Float positions, or the loop throws on the cast or index.
        int size = colorList.size();

        int count = 0;

        colors = new int[size];
        positions = new float[size];
        while (count < size)
        {
            colors[count] = ((Integer) colorList.get(count)).intValue();
            positions[count] = ((Float) positionList.get(count)).floatValue();
            count++;
        }
    }

    /**
     * The caller's array is kept as given, not copied. colors gets exactly two slots to receive
     * the x and y that getLocationInWindow writes.
     */
    public GradientShaderMatrix(float[] positions)
    {
        colors = new int[2];
        this.positions = positions;
    }

    @Override
    public void applyToView(View view, float[] target)
    {
        MatrixOps.reset(target);
        mapToRoot(view, target);
    }

    // positions and colors double as scratch storage for the matrix and the window location
    public void mapToRoot(View view, float[] target)
    {
        float scrollX;
        float scrollY;
        float left;
        float top;
        Matrix matrix;
        // The recursion depth equals the number of View ancestors. It stops at the first parent
        // that is not a View, such as a null parent.
        ViewParent parent = view.getParent();
        final float[] temp = positions;
        if (parent instanceof View)
        {
            // Recursing before applying this view's own steps puts every ancestor's transform into
            // target ahead of this view's.
            mapToRoot((View) parent, target);
            scrollX = -(float) view.getScrollX();
            scrollY = -(float) view.getScrollY();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, scrollX, scrollY);
            MatrixMath.multiply(target, temp);

            left = view.getLeft();
            top = view.getTop();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, left, top);
            MatrixMath.multiply(target, temp);
        }
        else
        {
            // The top view has no View parent to be relative to, so its window position from
            // getLocationInWindow replaces getLeft and getTop.
            int[] location = colors;
            view.getLocationInWindow(location);

            scrollX = -(float) view.getScrollX();
            scrollY = -(float) view.getScrollY();
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, scrollX, scrollY);
            MatrixMath.multiply(target, temp);
            left = location[0];
            top = location[1];
            MatrixOps.reset(temp);
            MatrixOps.translate(temp, left, top);
            MatrixMath.multiply(target, temp);
        }
        // The view matrix is multiplied in last, and only when it is not identity, because an
        // identity matrix would leave target unchanged.
        if (!(matrix = view.getMatrix()).isIdentity())
        {
            CommonApps.setFromPlatform(matrix, temp);
            MatrixMath.multiply(target, temp);
        }
    }
}
