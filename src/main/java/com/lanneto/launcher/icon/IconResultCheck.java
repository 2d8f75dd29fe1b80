/*
 * Records, for one edge of an icon scanned line by line, the first opaque pixel of each line.
 * recordEdge is called once for each line that hits such a pixel. It keeps two colours, stores the
 * edge depth at nine evenly spaced lines, and feeds four MinMaxSamples profiles with how far the
 * hit lies outside a circle and three rectangles centred in the bitmap. After the scan, the static
 * isSmooth and isMonotonic test the nine samples.
 */
package com.lanneto.launcher.icon;

import android.graphics.Color;

import unnamed.Assertions;

final class IconResultCheck {
    final MinMaxSamples outerProfile;
    final MinMaxSamples roundedProfile;
    final MinMaxSamples diagonalProfile;
    final MinMaxSamples declared;
    final int bitmapSize;
    /**
     * Replaced only when a colour has a strictly higher alpha, so among equal-alpha hits the first
     * one is kept.
     */
    int peakColor = 0;
    /**
     * The last recorded colour with alpha of at least 240; it stays 0 if no hit is that opaque.
     */
    int opaqueColor = 0;
    /**
     * Edge depths at the lines from 1/10 to 9/10 of the size; an entry stays 0 when its line finds
     * no pixel.
     */
    final int[] samples = new int[9];

    public IconResultCheck(int size) {
        bitmapSize = size;
        outerProfile = new MinMaxSamples(bitmapSize);
        roundedProfile = new MinMaxSamples(bitmapSize);
        diagonalProfile = new MinMaxSamples(bitmapSize);
        declared = new MinMaxSamples(bitmapSize);
        // isMonotonic pairs entries from both ends and meets at one middle entry, so the length
        // must be odd; if Assertions.fail returns, throw null raises a NullPointerException.
        if (samples.length % 2 != 1) {
            Assertions.fail("Checkpoint"
                + "results must have odd size");
            throw null;
        }
    }

    public static boolean isSmooth(IconResultCheck result) {
        var samples = result.samples;
        // Neighbouring samples may differ by at most size/32, and at least by 1: for size 192 the
        // limit is 6, so 14 followed by 22 fails.
        int threshold = Math.max(1, result.bitmapSize / 32);
        int previous = 0;
        for (int i = 0; i < samples.length; i++) {
            if (i == 0) {
                previous = samples[i];
            }
            if (Math.abs(samples[i] - previous) > threshold) {
                return false;
            }
            previous = samples[i];
        }
        return true;
    }

    public static boolean isMonotonic(IconResultCheck result, boolean left) {
        var samples = result.samples;
        int size = result.bitmapSize;
        int threshold = Math.max(1, size / 32);
        // Walks pairs of samples from both ends inward. With left true, each pair must be strictly
        // smaller than the pair before it, starting from size; with left false, each must be
        // strictly larger, starting from 0. Equality is allowed only at the middle entry.
        int initialLeft = left ? size : 0;
        int initialRight = left ? size : 0;
        for (int i = 0; i < samples.length / 2 + 1; i++) {
            int opposite = samples.length - 1 - i;
            if ((!left || samples[i] > initialLeft || samples[opposite] > initialRight)
                    && (left || samples[i] < initialLeft || samples[opposite] < initialRight)
                    || (i != samples.length / 2
                            && (samples[i] == initialLeft || samples[opposite] == initialRight))) {
                return false;
            }
            initialLeft = samples[i];
            initialRight = samples[opposite];
            // The two ends may differ by at most threshold times the entries still left: for size
            // 192 that is 54 at i 0, falling to 30 at the middle.
            if (Math.abs(initialLeft - initialRight) > threshold * (samples.length - i)) {
                return false;
            }
        }
        return true;
    }

    public final void recordEdge(int color, int x, int y, boolean leftToRight) {
        if (Color.alpha(peakColor) < Color.alpha(color)) {
            peakColor = color;
        }
        if (Color.alpha(color) >= 240) {
            opaqueColor = color;
        }
        float baseSize = bitmapSize;
        // For size 192 these radii are 76, 64 and 88 around a centre at 96.
        float mediumRadius = 152.0f * baseSize / 192.0f / 2.0f;
        float smallRadius = 128.0f * baseSize / 192.0f / 2.0f;
        float largeRadius = 176.0f * baseSize / 192.0f / 2.0f;
        float center = baseSize / 2.0f;
        float dx = Math.abs(center - x);
        float dy = Math.abs(center - y);
        int primary = leftToRight ? y : x;
        int secondary = leftToRight ? x : y;
        int[] samples = this.samples;
        int sampleCount = samples.length;
        int totalBins = sampleCount + 1;
        for (int index = 0; index < sampleCount; ++index) {
            // With integer division, for size 192 the sample lines are 19, 38, 57, 76, 96, 115,
            // 134, 153 and 172.
            if (primary == bitmapSize * (index + 1) / totalBins) {
                samples[index] = secondary;
            }
        }
        MinMaxSamples declaredSamples = declared;
        MinMaxSamples diagonalSamples = diagonalProfile;
        MinMaxSamples roundedSamples = roundedProfile;
        MinMaxSamples outerSamples = outerProfile;
        // A hit exactly on the centre row or column, which is possible only for even sizes, would
        // divide by zero below, so every profile gets 1.8 at this line instead.
        if (dx <= 0.0f || dy <= 0.0f) {
            outerSamples.values[primary] = 1.8f;
            roundedSamples.values[primary] = 1.8f;
            diagonalSamples.values[primary] = 1.8f;
            declaredSamples.values[primary] = 1.8f;
            return;
        }
        // For size 192 a hit at (20,40) lies 94.4 from the centre, so edgeScale is 88/94.4, about
        // 0.93, and roundedScale is min(76/56, 76/76) = 1.
        float edgeScale = Math.min(1.0f, largeRadius / (float)Math
                .sqrt(dy * dy + dx * dx));
        float roundedScale = Math.min(1.0f, Math.min(mediumRadius / dy, mediumRadius / dx));
        float diagonalScale = Math.min(1.0f, Math.min(smallRadius / dx, largeRadius / dy));
        float declaredScale = Math.min(1.0f, Math.min(largeRadius / dx, smallRadius / dy));
        outerSamples.addSample(edgeScale, primary);
        roundedSamples.addSample(roundedScale, primary);
        diagonalSamples.addSample(diagonalScale, primary);
        declaredSamples.addSample(declaredScale, primary);
    }
}
