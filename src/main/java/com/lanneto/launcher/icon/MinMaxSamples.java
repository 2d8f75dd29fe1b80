/*
 * Keeps float samples in a fixed-size array by index and tracks the smallest and largest value
 * ever added, giving their spread and a count of stored values at or above a threshold.
 */
package com.lanneto.launcher.icon;

final class MinMaxSamples {
    final float[] values;
    float max = 0.0f;
    float min = 0.0f;
    private boolean seeded = false;

    public MinMaxSamples(int size) {
        this.values = new float[size];
    }

    public final float range() {
        return this.max - this.min;
    }

    /**
     * Scans every slot, including unwritten ones still at 0.0, so with a threshold of 0 or below
     * every slot counts.
     */
    public final int countAtLeast(float threshold) {
        int aux = 0;
        int i = 0;
        while (true) {
            float[] values = this.values;
            if (i >= values.length) {
                return aux;
            }
            if (values[i] >= threshold) {
                aux++;
            }
            i++;
        }
    }

    public final void addSample(float sample, int index) {
        // The first sample seeds both bounds.
        if (!this.seeded) {
            this.seeded = true;
            this.max = sample;
            this.min = sample;
        }
        if (sample < this.min) {
            this.min = sample;
        }
        if (sample > this.max) {
            this.max = sample;
        }
        this.values[index] = sample;
    }
}
