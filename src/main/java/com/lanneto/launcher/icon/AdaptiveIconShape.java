/*
 * Holds a fixed set of icon masks, each SVG path data drawn in a 100 by 100 box. The private
 * constructor makes the static constants the only instances, which is why isCircleShape can
 * compare by reference. getPath parses the data with PathParser and scales it to the asked size,
 * and sNone yields null. Only the stamp mask is generated, by stampPath, when the class
 * initialises.
 */
package com.lanneto.launcher.icon;

import android.graphics.Matrix;
import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * An icon mask: a closed outline drawn in a 100 x 100 box, scaled by getPath to the icon size.
 * sNone means no mask: icons keep their own outline.
 */
public final class AdaptiveIconShape {
    public static final AdaptiveIconShape sNone = new AdaptiveIconShape(null);
    /**
     * Two half-circle arcs of radius 50, from top centre to bottom centre and back.
     */
    public static final AdaptiveIconShape CIRCLE = new AdaptiveIconShape(
            "M50,0 A50,50 0 1,1 50,100 A50,50 0 1,1 50,0 Z");
    public static final AdaptiveIconShape SQUARE = new AdaptiveIconShape(
            "M0,0 H100 V100 H0 Z");
    /**
     * Corners rounded with radius 20; at size 96 that is 19.2 pixels.
     */
    public static final AdaptiveIconShape ROUNDED_SQUARE = new AdaptiveIconShape(
            "M20,0 H80 A20,20 0 0,1 100,20 V80 A20,20 0 0,1 80,100 H20 A20,20 0 0,1 0,80 V20 A20,20 0 0,1 20,0 Z");
    /**
     * Cubic curves join the four edge midpoints, with control points 10 units in from each corner;
     * the next shape puts them 8 in, so its corners bulge further.
     */
    public static final AdaptiveIconShape SQUIRCLE = new AdaptiveIconShape(
            "M50,0 C10,0 0,10 0,50 C0,90 10,100 50,100 C90,100 100,90 100,50 C100,10 90,0 50,0 Z");
    public static final AdaptiveIconShape SAMSUNG_SQUIRCLE = new AdaptiveIconShape(
            "M50,0 C92,0 100,8 100,50 C100,92 92,100 50,100 C8,100 0,92 0,50 C0,8 8,0 50,0 Z");
    /**
     * Three corners follow a radius-50 arc, the large arc from the right midpoint back round to
     * the top; the top-right corner is rounded only by a radius-12 curve.
     */
    public static final AdaptiveIconShape TEARDROP = new AdaptiveIconShape(
            "M50,0 H88 C94.6,0 100,5.4 100,12 V50 A50,50 0 1,1 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_OCTAGON = new AdaptiveIconShape(
            "M30,0 H70 L100,30 V70 L70,100 H30 L0,70 V30 Z");
    /**
     * Points at the left and right midpoints; flat top and bottom at y 4 and 96.
     */
    public static final AdaptiveIconShape ICON_SHAPE_HEXAGON = new AdaptiveIconShape(
            "M25,4 H75 L100,50 L75,96 H25 L0,50 Z");
    /**
     * Regular hexagon of radius 50 with points up and down: the sides sit at 50 ± 43.3, that is
     * 50·cos 30°.
     */
    public static final AdaptiveIconShape ICON_SHAPE_HIVE = new AdaptiveIconShape(
            "M50,0 L93.3,25 V75 L50,100 L6.7,75 V25 Z");
    public static final AdaptiveIconShape ICON_SHAPE_STAR = new AdaptiveIconShape(
            "M50,0 L61.8,35.4 L99,35.4 L69,57.3 L80.4,92.7 L50,70.8 L19.6,92.7 L31,57.3 L1,35.4 L38.2,35.4 Z");
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_PENTAGON = new AdaptiveIconShape(
            "M44,3 Q50,-1 56,3 L95,31 Q100,35 98,41 L83,88 Q81,94 75,94 H25 Q19,94 17,88 L2,41 Q0,35 5,31 Z");
    public static final AdaptiveIconShape ICON_SHAPE_AMBER = new AdaptiveIconShape(
            "M50,0 C60,0 100,40 100,50 C100,60 60,100 50,100 C40,100 0,60 0,50 C0,40 40,0 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_HEART = new AdaptiveIconShape(
            "M50,96 L10,56 C-4,42 0,8 26,8 C38,8 46,16 50,24 C54,16 62,8 74,8 C100,8 104,42 90,56 Z");
    /**
     * Top-right and bottom-left corners are radius-50 arcs; the other two stay square.
     */
    public static final AdaptiveIconShape ICON_SHAPE_LEMON = new AdaptiveIconShape(
            "M0,0 H50 A50,50 0 0,1 100,50 V100 H50 A50,50 0 0,1 0,50 Z");
    /**
     * The only outline generated in code rather than given as a literal.
     */
    public static final AdaptiveIconShape ICON_SHAPE_STAMP = new AdaptiveIconShape(stampPath());
    /**
     * Full width but only 80 units tall, from y 10 to 90, with radius-15 corners.
     */
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_RECTANGLE = new AdaptiveIconShape(
            "M15,10 H85 A15,15 0 0,1 100,25 V75 A15,15 0 0,1 85,90 H15 A15,15 0 0,1 0,75 V25 A15,15 0 0,1 15,10 Z");
    /**
     * Only the bottom-right corner is rounded, with radius 50.
     */
    public static final AdaptiveIconShape ICON_SHAPE_1 = new AdaptiveIconShape(
            "M0,0 H100 V50 A50,50 0 0,1 50,100 H0 Z");
    /**
     * Right half square, left half a semicircle; shapes 3, 4 and 5 put the semicircle on the
     * right, top and bottom.
     */
    public static final AdaptiveIconShape ICON_SHAPE_2 = new AdaptiveIconShape(
            "M50,0 H100 V100 H50 A50,50 0 0,1 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_3 = new AdaptiveIconShape(
            "M0,0 H50 A50,50 0 0,1 50,100 H0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_4 = new AdaptiveIconShape(
            "M50,0 A50,50 0 0,1 100,50 V100 H0 V50 A50,50 0 0,1 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_5 = new AdaptiveIconShape(
            "M0,0 H100 V50 A50,50 0 0,1 0,50 Z");
    public static final AdaptiveIconShape ICON_SHAPE_6 = new AdaptiveIconShape(
            "M15,0 H85 L100,15 V85 L85,100 H15 L0,85 V15 Z");
    /**
     * Top-right and bottom-left corners rounded with radius 20; shape 8 rounds the other diagonal.
     */
    public static final AdaptiveIconShape ICON_SHAPE_7 = new AdaptiveIconShape(
            "M0,0 H80 A20,20 0 0,1 100,20 V100 H20 A20,20 0 0,1 0,80 Z");
    public static final AdaptiveIconShape ICON_SHAPE_8 = new AdaptiveIconShape(
            "M20,0 H100 V80 A20,20 0 0,1 80,100 H0 V20 A20,20 0 0,1 20,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_9 = new AdaptiveIconShape(
            "M35,0 H65 A35,35 0 0,1 100,35 V65 A35,35 0 0,1 65,100 H35 A35,35 0 0,1 0,65 V35 A35,35 0 0,1 35,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_10 = new AdaptiveIconShape(
            "M10,0 H90 A10,10 0 0,1 100,10 V90 A10,10 0 0,1 90,100 H10 A10,10 0 0,1 0,90 V10 A10,10 0 0,1 10,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_11 = new AdaptiveIconShape(
            "M50,0 L100,50 L50,100 L0,50 Z");
    /**
     * Every corner curved except the bottom-left, which stays square.
     */
    public static final AdaptiveIconShape ICON_SHAPE_12 = new AdaptiveIconShape(
            "M50,0 C80,0 100,20 100,50 C100,80 80,100 50,100 H0 V50 C0,20 20,0 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_13 = new AdaptiveIconShape(
            "M50,4 C70,-6 106,30 96,50 C106,70 70,106 50,96 C30,106 -6,70 4,50 C-6,30 30,-6 50,4 Z");
    public static final AdaptiveIconShape ICON_SHAPE_14 = new AdaptiveIconShape(
            "M50,0 Q100,0 100,50 Q100,100 50,100 Q0,100 0,50 Q0,0 50,0 Z");
    public static final AdaptiveIconShape ICON_SHAPE_15 = new AdaptiveIconShape(
            "M25,0 H75 Q100,0 100,25 L90,50 L100,75 Q100,100 75,100 H25 Q0,100 0,75 L10,50 L0,25 Q0,0 25,0 Z");

    private final String mPathData;

    private AdaptiveIconShape(String pathData) {
        mPathData = pathData;
    }

    /**
     * A square whose edges are scalloped by twelve half-circle bites a side, like a postage stamp.
     */
    private static String stampPath() {
        // Starts at the top-left corner; the outline runs clockwise.
        StringBuilder sb = new StringBuilder("M0,0");
        final int bites = 12;
        // With 12 bites the step is 8.33 units and the radius 2.08, so each bite is 4.17 wide,
        // half of its step: the first spans x 2.08 to 6.25.
        final float step = 100f / bites;
        final float radius = step / 4f;
        // Top edge left to right, right edge downwards, bottom edge right to left, left edge up.
        for (int i = 0; i < bites; i++) {
            float centre = i * step + step / 2f;
            // Sweep flag 0 sends each arc into the square, so the bites are notches rather than
            // bumps.
            sb.append(" H").append(centre - radius).append(" A").append(radius).append(',').append(radius)
                    .append(" 0 0,0 ").append(centre + radius).append(",0");
        }
        // Completes the top edge to the corner before the right edge starts.
        sb.append(" H100");
        for (int i = 0; i < bites; i++) {
            float centre = i * step + step / 2f;
            sb.append(" V").append(centre - radius).append(" A").append(radius).append(',').append(radius)
                    .append(" 0 0,0 100,").append(centre + radius);
        }
        sb.append(" V100");
        // Bottom and left edges run in reverse index order so the path keeps going round without
        // jumping.
        for (int i = bites - 1; i >= 0; i--) {
            float centre = i * step + step / 2f;
            sb.append(" H").append(centre + radius).append(" A").append(radius).append(',').append(radius)
                    .append(" 0 0,0 ").append(centre - radius).append(",100");
        }
        sb.append(" H0");
        for (int i = bites - 1; i >= 0; i--) {
            float centre = i * step + step / 2f;
            sb.append(" V").append(centre + radius).append(" A").append(radius).append(',').append(radius)
                    .append(" 0 0,0 0,").append(centre - radius);
        }
        return sb.append(" Z").toString();
    }

    public boolean isCircleShape() {
        return this == CIRCLE;
    }

    /**
     * The outline scaled to a size x size box at the origin, or null for sNone.
     */
    public Path getPath(float size) {
        if (mPathData == null) {
            return null;
        }
        // Parsed afresh on each call, so every caller gets its own Path to transform or offset.
        Path path = PathParser.createPathFromPathData(mPathData);
        Matrix matrix = new Matrix();
        // Scales about the origin: at size 96 a point at 50,50 lands at 48,48, so the box stays at
        // the origin.
        matrix.setScale(size / 100f, size / 100f);
        path.transform(matrix);
        return path;
    }
}
