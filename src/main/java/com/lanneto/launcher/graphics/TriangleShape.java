package com.lanneto.launcher.graphics;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * A triangle filling a width by height box, pointing up or down: the arrow of a popup.
 */
public final class TriangleShape extends PathShape {

    private TriangleShape(Path path, float stdWidth, float stdHeight) {
        super(path, stdWidth, stdHeight);
    }

    public static TriangleShape create(float width, float height, boolean isPointingUp) {
        Path triangle = new Path();
        if (isPointingUp) {
            triangle.moveTo(0, height);
            triangle.lineTo(width, height);
            triangle.lineTo(width / 2, 0);
        } else {
            triangle.moveTo(0, 0);
            triangle.lineTo(width / 2, height);
            triangle.lineTo(width, 0);
        }
        triangle.close();
        return new TriangleShape(triangle, width, height);
    }
}
