/*
 * Layout parameters for one child of the app-selection grid. They hold the child's cell column and
 * row, plus the pixel position the grid works out while measuring.
 */
package com.lanneto.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.RandomFloats;

public final class SimpleCellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
    public int cellX;
    public int cellY;
    /**
     * Pixel offsets that already include padding and margins; SimpleCellLayout.onMeasure writes
     * them and onLayout reads them.
     */
    int x;
    int y;

    @Override
    public final String toString() {
        return RandomFloats.appendAndBuild(new StringBuilder("(").append(this.cellX).append(", "), this.cellY, ")");
    }

    public SimpleCellLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public SimpleCellLayout$LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SimpleCellLayout$LayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
