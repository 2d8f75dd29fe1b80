/*
 * Classifies the outline of an icon bitmap and reshapes or extends it. computeIconResult scans the
 * four edges into IconResultCheck objects, searches each profile for the largest scale at which
 * enough lines fit a shape, then picks a shape and a scale and writes an IconNormalizationResult
 * into result[0]. reshapeIcon and extendBitmap call it and pass the result to AdaptiveIconUtil. A
 * static weak map, shared by all three, marks bitmaps that were already reshaped so they are not
 * analysed or reshaped again.
 */
package com.lanneto.launcher.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanneto.launcher.InvariantDeviceProfile;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.color.LauncherPrefs;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

public final class IconShapeHelper {
    /**
     * Keys are held weakly, so an entry disappears once its bitmap is collected; only reshapeIcon
     * stores into it, and it only ever stores TRUE.
     */
    private static final WeakHashMap<Bitmap, Boolean> mWeakHashMap = new WeakHashMap<>();
    private final Context mContext;
    private final int mIconBitmapSize;
    /**
     * Used together with the com.google. prefix and com.android.vending to pick the -1 tint in
     * reshapeIcon.
     */
    private static final List<String> S_GoogleApps = Arrays.asList("com.android.chrome", "com.chrome.beta",
            "com.chrome.beta", "com.chrome.dev", "com.chrome.canary");

    public IconShapeHelper(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mIconBitmapSize = inv.iconBitmapSize;
    }

    public static void clearCache() {
        mWeakHashMap.clear();
    }

    public static void computeIconResult(Bitmap icon, IconNormalizationResult[] result) {
        // For a marked bitmap result[0] is left untouched, so a caller that passes a fresh array
        // gets null.
        if (mWeakHashMap.get(icon) == Boolean.TRUE) {
            return;
        }
        AdaptiveIconShape iconShape = AdaptiveIconShape.sNone;
        int width = icon.getWidth();
        int height = icon.getHeight();
        int smallest = Math.min(width, height);
        // Both directions use the shorter side, so only the top-left size-by-size square is
        // scanned.
        int size = Math.min(icon.getWidth(), icon.getHeight());
        // Edge scans: rows from the left and right, columns from the top and bottom
        var left = new IconResultCheck(size);
        var top = new IconResultCheck(size);
        var right = new IconResultCheck(size);
        var bottom = new IconResultCheck(size);
        int i = 0;
        int middle = size / 2;
        int quarter = size / 4;
        int threeQuarter = size - (size / 4);
        for (int y = 0; y < size; y++) {
            // These are the values kept for lines where the scan finds no pixel with alpha above
            // 160: rows use 1.0 and columns use 1.3.
            left.outerProfile.values[y] = 1.0f;
            left.roundedProfile.values[y] = 1.0f;
            for (int x = 0; x < middle; x++) {
                int pixel = icon.getPixel(x, y);
                if (Color.alpha(pixel) > 160) {
                    left.recordEdge(pixel, x, y, true);
                    break;
                }
            }
            right.outerProfile.values[y] = 1.0f;
            right.roundedProfile.values[y] = 1.0f;
            // The scan stops before the middle line, so a line whose half is fully transparent
            // records nothing for this edge.
            for (int x = size - 1; x > middle; x--) {
                int pixel = icon.getPixel(x, y);
                if (Color.alpha(pixel) > 160) {
                    right.recordEdge(pixel, x, y, true);
                    break;
                }
            }
        }
        while (i < size) {
            top.outerProfile.values[i] = 1.3f;
            top.roundedProfile.values[i] = 1.3f;
            for (int y = 0; y < middle; y++) {
                int pixel = icon.getPixel(i, y);
                if (Color.alpha(pixel) > 160) {
                    top.recordEdge(pixel, i, y, false);
                    break;
                }
            }
            bottom.outerProfile.values[i] = 1.3f;
            bottom.roundedProfile.values[i] = 1.3f;
            for (int y = smallest - 1; y > middle; y--) {
                int pixel = icon.getPixel(i, y);
                if (Color.alpha(pixel) > 160) {
                    bottom.recordEdge(pixel, i, y, false);
                    break;
                }
            }
            i++;
        }
        // Right margin minus left margin on the centre row. For size 192 with the left edge at 20
        // and the right edge at 175, (191-175)-20 = -4, and a centred outline gives 0.
        // verticalOffset does the same with the bottom and top margins.
        int horizontalOffset = (size - 1) - right.samples[left.samples.length / 2] - left.samples[left.samples.length / 2];
        int verticalOffset = ((size - 1) - bottom.samples[left.samples.length / 2]) - top.samples[left.samples.length / 2];
        // Number of lines that must reach a scale, 121 for size 192. The left and top edges must
        // each reach it alone, and each opposite pair must together reach twice it.
        int diagonalTarget = (size * 121) / 192;
        float diagonalScale = 1.0f;
        // Steps down from 1.0 by 0.01 until the diagonal profiles meet the count, and gives up at
        // 0.5.
        while (true) {
            if (diagonalScale <= 0.5f) {
                break;
            }
            int leftCount = left.diagonalProfile.countAtLeast(diagonalScale);
            int topCount = top.diagonalProfile.countAtLeast(diagonalScale);
            int rightCount = right.diagonalProfile.countAtLeast(diagonalScale);
            int bottomCount = bottom.diagonalProfile.countAtLeast(diagonalScale);
            if (leftCount >= diagonalTarget
                    && topCount >= diagonalTarget
                    && leftCount + rightCount >= diagonalTarget * 2
                    && topCount + bottomCount >= diagonalTarget * 2) {
                diagonalScale = Math.max(0.5f, diagonalScale);
                break;
            }
            diagonalScale -= 0.01f;
        }
        if (diagonalScale <= 0.5f) {
            diagonalScale = Math.max(0.5f, diagonalScale);
            iconShape = AdaptiveIconShape.sNone;
        }
        float rectOuterScale = 1.0f;
        // The same search runs on the declared profiles, but only above the diagonal result. If it
        // fails, the value drops to 0.5, so maxShapeScale becomes the diagonal scale.
        while (rectOuterScale > diagonalScale) {
            int leftCount = left.declared.countAtLeast(rectOuterScale);
            int topCount = top.declared.countAtLeast(rectOuterScale);
            int rightCount = right.declared.countAtLeast(rectOuterScale);
            int bottomCount = bottom.declared.countAtLeast(rectOuterScale);
            boolean leftMaxed = leftCount >= diagonalTarget;
            boolean topMaxed = topCount >= diagonalTarget;
            boolean rightMaxed = leftCount + rightCount >= diagonalTarget * 2;
            boolean bottomMaxed = topCount + bottomCount >= diagonalTarget * 2;
            if (leftMaxed && topMaxed && rightMaxed && bottomMaxed) {
                rectOuterScale = Math.max(rectOuterScale, diagonalScale);
                break;
            }
            rectOuterScale -= 0.01f;
        }
        if (rectOuterScale <= diagonalScale) {
            rectOuterScale = 0.5f;
        }
        float maxShapeScale = Math.max(rectOuterScale, diagonalScale);
        float outerScale = 1.0f;
        boolean isCircle = false;
        boolean isSquircle = false;
        // Finds the first scale above both rectangle results at which enough lines fit the circle
        // profile, classifies the outline once at that scale, and stops.
        while (outerScale > maxShapeScale) {
            int leftCoverage = left.outerProfile.countAtLeast(outerScale);
            int topCoverage = top.outerProfile.countAtLeast(outerScale);
            int rightCoverage = right.outerProfile.countAtLeast(outerScale);
            int bottomCoverage = bottom.outerProfile.countAtLeast(outerScale);
            boolean leftMaxed = leftCoverage >= diagonalTarget;
            boolean topMaxed = topCoverage >= diagonalTarget;
            boolean rightMaxed = leftCoverage + rightCoverage >= diagonalTarget * 2;
            boolean bottomMaxed = topCoverage + bottomCoverage >= diagonalTarget * 2;
            if (!leftMaxed || !topMaxed || !rightMaxed || !bottomMaxed) {
                outerScale -= 0.01f;
                continue;
            }
            // Every edge must narrow toward both of its ends, the quarter and three-quarter lines
            // must match, left must match right within 0.04, and the outline must reach further
            // out at the middle line than at the quarter line.
            boolean symmetric = IconResultCheck.isMonotonic(left, true)
                    && IconResultCheck.isMonotonic(top, true)
                    && IconResultCheck.isMonotonic(right, false)
                    && IconResultCheck.isMonotonic(bottom, false)
                    && isWithin(left.outerProfile.values[quarter], left.outerProfile.values[threeQuarter], 0.04f)
                    && isWithin(right.outerProfile.values[quarter], right.outerProfile.values[threeQuarter], 0.04f)
                    && isWithin(left.outerProfile.values[quarter], right.outerProfile.values[quarter], 0.04f)
                    && isWithin(left.outerProfile.values[threeQuarter], right.outerProfile.values[threeQuarter], 0.04f)
                    && !(left.outerProfile.values[middle] <= left.outerProfile.values[quarter])
                    && !(right.outerProfile.values[middle] <= right.outerProfile.values[quarter])
                    && isWithin(left.outerProfile.values[middle], right.outerProfile.values[middle], 0.04f);
            isCircle = symmetric
                    && !(left.outerProfile.range() >= 0.05f)
                    && !(right.outerProfile.range() >= 0.05f)
                    && !(top.outerProfile.range() >= 0.05f)
                    && !(bottom.outerProfile.range() >= 0.05f);
            float tolerance = size / 72.0f;
            // Needs a scale under 0.91, end samples about twice their neighbours (within size/72,
            // which is 2.67 for size 192, after integer halving), and each outer range within 0.08
            // of 0.097.
            isSquircle = symmetric && outerScale < 0.91f
                    && isWithin(left.samples[0] / 2, left.samples[1], tolerance)
                    && isWithin(left.samples[left.samples.length - 1] / 2, left.samples[left.samples.length - 2], tolerance)
                    && isWithin(top.samples[0] / 2, top.samples[1], tolerance)
                    && isWithin(top.samples[top.samples.length - 1] / 2, top.samples[top.samples.length - 2], tolerance)
                    && isWithin(left.outerProfile.range(), 0.097f, 0.08f)
                    && isWithin(top.outerProfile.range(), 0.097f, 0.08f)
                    && isWithin(right.outerProfile.range(), 0.097f, 0.08f)
                    && isWithin(bottom.outerProfile.range(), 0.097f, 0.08f);
            break;
        }
        // No outer scale was found, so the scale is set to 0.5 and neither flag can hold.
        if (outerScale <= maxShapeScale) {
            outerScale = 0.5f;
            isCircle = false;
            isSquircle = false;
        }
        // chosenScale is never below maxShapeScale. When the outer search failed and maxShapeScale
        // is exactly 0.5, outerScale equals it, so the chain below yields ROUNDED_SQUARE.
        float chosenScale = outerScale < maxShapeScale ? maxShapeScale : outerScale;
        if (outerScale < maxShapeScale) {
            iconShape = AdaptiveIconShape.sNone;
        } else if (isCircle) {
            iconShape = AdaptiveIconShape.CIRCLE;
        } else if (isSquircle) {
            iconShape = AdaptiveIconShape.SAMSUNG_SQUIRCLE;
        } else {
            iconShape = AdaptiveIconShape.ROUNDED_SQUARE;
        }
        float roundedScale = 1.0f;
        boolean isSquare = false;
        // A last search above chosenScale on the square profiles can replace the shape with SQUARE
        // or ROUNDED_SQUARE and raise the scale.
        while (roundedScale > chosenScale) {
            int roundedLeft = left.roundedProfile.countAtLeast(roundedScale);
            int roundedTop = top.roundedProfile.countAtLeast(roundedScale);
            int roundedRight = right.roundedProfile.countAtLeast(roundedScale);
            int roundedBottom = bottom.roundedProfile.countAtLeast(roundedScale);
            boolean leftMaxed = roundedLeft >= diagonalTarget;
            boolean topMaxed = roundedTop >= diagonalTarget;
            boolean rightMaxed = roundedLeft + roundedRight >= diagonalTarget * 2;
            boolean bottomMaxed = roundedTop + roundedBottom >= diagonalTarget * 2;
            if (!leftMaxed || !topMaxed || !rightMaxed || !bottomMaxed) {
                roundedScale -= 0.01f;
                continue;
            }
            // A square needs every square profile to have a range under 0.05, small steps between
            // samples on every edge, and the same quarter and left/right matches as the circle
            // test.
            isSquare = left.roundedProfile.range() < 0.05f
                    && right.roundedProfile.range() < 0.05f
                    && top.roundedProfile.range() < 0.05f
                    && bottom.roundedProfile.range() < 0.05f
                    && IconResultCheck.isSmooth(left)
                    && IconResultCheck.isSmooth(top)
                    && IconResultCheck.isSmooth(right)
                    && IconResultCheck.isSmooth(bottom)
                    && isWithin(left.roundedProfile.values[quarter], left.roundedProfile.values[threeQuarter], 0.04f)
                    && isWithin(right.roundedProfile.values[quarter], right.roundedProfile.values[threeQuarter], 0.04f)
                    && isWithin(left.roundedProfile.values[quarter], right.roundedProfile.values[quarter], 0.04f)
                    && isWithin(left.roundedProfile.values[threeQuarter], right.roundedProfile.values[threeQuarter], 0.04f)
                    && isWithin(left.roundedProfile.values[middle], right.roundedProfile.values[middle], 0.04f);
            break;
        }
        // Stopping exactly at chosenScale counts as no match. Stopping just below it changes
        // neither value, and the earlier shape stands.
        if (roundedScale == chosenScale) {
            roundedScale = 0.5f;
            isSquare = false;
        }
        if (roundedScale > chosenScale) {
            iconShape = isSquare ? AdaptiveIconShape.SQUARE : AdaptiveIconShape.ROUNDED_SQUARE;
            chosenScale = roundedScale;
        }
        // Scales of 0.98 and above are treated as full size.
        if (chosenScale >= 0.98f) {
            chosenScale = 1.0f;
        }
        // Only SQUARE results carry corner colours, taken from the strongest and near-opaque hits
        // on the left and right edges.
        result[0] = iconShape == AdaptiveIconShape.SQUARE
                ? new IconNormalizationResult(chosenScale, horizontalOffset, verticalOffset, iconShape,
                        new CornerColors(left.peakColor, left.opaqueColor, right.peakColor, right.opaqueColor))
                : new IconNormalizationResult(chosenScale, horizontalOffset, verticalOffset, iconShape);
    }

    /**
     * Inclusive: a difference exactly equal to c passes.
     */
    private static boolean isWithin(float a, float b, float c) {
        return Math.abs(a - b) <= c;
    }

    public final Bitmap reshapeIcon(String packageName, String className, Bitmap bitmap, AdaptiveDrawableLayersHolder background) {
        Context context = mContext;
        if (bitmap == null) {
            return bitmap;
        }
        try {
            // The input is returned unchanged when icon shaping is off, when reshape_legacy is
            // set, or when any exception is thrown below.
            if (!LauncherPrefs.isUseIconShape(context) || LauncherPrefsHelper.getBooleanCustomDefault(context, "reshape_legacy", false)) {
                return bitmap;
            }
            WeakHashMap<Bitmap, Boolean> weakHashMap = mWeakHashMap;
            if (weakHashMap.get(bitmap) == Boolean.TRUE) {
                return bitmap;
            }
            IconNormalizationResult[] iconNormalizationResultArr = new IconNormalizationResult[1];
            computeIconResult(bitmap, iconNormalizationResultArr);
            int shapeFlags = AdaptiveIconUtil.sShapeFlags;
            // The target shape comes from the preferences and is separate from the shape detected
            // in the result.
            AdaptiveIconShape iconShape = LauncherPrefs.getIconShape();
            try {
                // Google apps get a -1 tint, the Google Drive launcher activity its own colour
                int tintColor = (packageName == null || (!packageName.startsWith("com.google.") && !"com.android.vending".equals(packageName) && !S_GoogleApps.contains(packageName)))
                        ? 0
                        : ("com.google.android.apps.docs".equals(packageName) && "com.google.android.apps.docs.app.NewMainProxyActivity".equals(className))
                        ? context.getColor(R.color.resolve_item_google_drive_icon_bg_tint)
                        : -1;
                try {
                    if ("com.whatsapp".equals(packageName)) {
                        // For this package the detected shape becomes sNone, while the scale,
                        // offsets and corner colours are kept.
                        iconNormalizationResultArr[0] = new IconNormalizationResult(iconNormalizationResultArr[0].getScale(), iconNormalizationResultArr[0].getmHorizontalOffset(), iconNormalizationResultArr[0].getmVerticalOffset(), AdaptiveIconShape.sNone, iconNormalizationResultArr[0].getCornerColors());
                    }
                    Bitmap shaped = AdaptiveIconUtil.createShapedBitmap(iconShape, bitmap, mIconBitmapSize, iconNormalizationResultArr[0], tintColor, background);
                    if (shaped != null) {
                        bitmap = shaped;
                    }
                    // The returned bitmap, shaped or not, is marked, so passing it back in returns
                    // it at once; when a new bitmap was produced, the input is not marked.
                    weakHashMap.put(bitmap, Boolean.TRUE);
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    public final Bitmap extendBitmap(Bitmap bitmap) {
        IconNormalizationResult[] iconNormalizationResultArr = new IconNormalizationResult[1];
        // result[0] stays null for an already marked bitmap, and this method then returns null.
        computeIconResult(bitmap, iconNormalizationResultArr);
        IconNormalizationResult iconNormalizationResult = iconNormalizationResultArr[0];
        if (iconNormalizationResult == null) {
            return null;
        }
        AdaptiveIconShape currentShape = AdaptiveIconShape.ROUNDED_SQUARE;
        // A centre pixel with alpha under 249 counts as transparent, and that rules out both the
        // clipping and the extension paths.
        boolean hasTransparency = Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) < 249;
        if (currentShape.isCircleShape() && AdaptiveIconUtil.sameEquals(iconNormalizationResult.getIconShape(), AdaptiveIconShape.CIRCLE)) {
            return null;
        }
        // An opaque square is clipped with its corner colours, an opaque icon of any other
        // detected shape except sNone is extended, and every other case returns null.
        if (hasTransparency || !AdaptiveIconUtil.sameEquals(iconNormalizationResult.getIconShape(), AdaptiveIconShape.SQUARE)) {
            if (hasTransparency || AdaptiveIconUtil.sameEquals(iconNormalizationResult.getIconShape(), AdaptiveIconShape.sNone)) {
                return null;
            }
            return AdaptiveIconUtil.iconpackExtendBitmap(currentShape, bitmap, iconNormalizationResult);
        }
        return AdaptiveIconUtil.getClipAdaptiveBitmap(currentShape, bitmap, iconNormalizationResult.getScale(), mIconBitmapSize, iconNormalizationResult.getCornerColors());
    }
}
