/*
 * Keeps timed position samples in a 20-slot ring buffer and estimates velocity from the most
 * recent ones. addSample writes the next slot, and computeVelocity walks backwards from the newest
 * sample while the time gaps stay small. It then uses a polynomial fit or a pairwise accumulation,
 * depending on DrawImage.ordinalOf(1), multiplies by 1000 and clamps the result to the given
 * maximum.
 */
package unnamed;

public final class VelocityTracker2 {
    public final int capacity;
    public int index;
    public final VelocitySample[] samples = new VelocitySample[20];
    public final float[] positions = new float[20];
    public final float[] times = new float[20];
    public final float[] scratch = new float[3];

    public VelocityTracker2() {
        // The mode sets the minimum number of samples: 3 for the fit, 2 for the pairwise method.
        int mode = DrawImage.ordinalOf(1);
        int i = 3;
        if (mode == 0) {
            i = 3;
        } else {
            if (mode != 1) {
                BindingChecks.throwNoMatch();
                throw null;
            }
            i = 2;
        }
        this.capacity = i;
    }

    public final void addSample(long j, float f) {
        // The index moves before the write, so it always points at the newest sample; the first
        // sample lands in slot 1.
        int i = (this.index + 1) % 20;
        this.index = i;
        VelocitySample[] sampleArray = this.samples;
        VelocitySample sample = sampleArray[i];
        if (sample == null) {
            VelocitySample created = new VelocitySample();
            created.time = j;
            created.value = f;
            sampleArray[i] = created;
            return;
        }
        sample.time = j;
        sample.value = f;
    }

    public final float computeVelocity(float f) {
        // The negated test also rejects NaN, not just zero and negative values.
        if (!(f > 0.0f)) {
            MathUtils2.illegalArgument("maximumVelocity should be a positive value. You specified=" + f);
            throw null;
        }
        int i = this.index;
        VelocitySample newest = this.samples[i];
        float f2 = 0.0f;
        if (newest != null) {
            int i2 = 0;
            VelocitySample previous = newest;
            do {
                VelocitySample sample = this.samples[i];
                if (sample == null) {
                    break;
                }
                long newestTime = newest.time;
                long j = sample.time;
                float f4 = newestTime - j;
                float abs = Math.abs(j - previous.time);
                // Collection stops at the first sample more than 100 older than the newest or more
                // than 40 apart from the previous one; for times 1000, 980, 950 and 905, the 45
                // gap stops it with 3 samples.
                if (f4 > 100.0d || abs > 40.0d) {
                    break;
                }
                this.positions[i2] = sample.value;
                // Times are stored as negative ages, so the newest sample sits at 0.
                this.times[i2] = -f4;
                // Step back through the ring buffer
                i = (i == 0 ? 20 : i) - 1;
                i2++;
                previous = sample;
            } while (i2 < 20);
            // With fewer samples than capacity the velocity stays 0.
            if (i2 >= this.capacity) {
                int mode = DrawImage.ordinalOf(1);
                if (mode == 0) {
                    try {
                        float[] coefficients = this.scratch;
                        // If polyFit throws IllegalArgumentException, the velocity stays 0;
                        // otherwise coefficient 1 of the fit is used.
                        AudioPlugState.polyFit(i2, this.times, this.positions, coefficients);
                        f2 = coefficients[1];
                    } catch (IllegalArgumentException unused) {
                    }
                } else {
                    if (mode != 1) {
                        BindingChecks.throwNoMatch();
                        return 0.0f;
                    }
                    // Works from the oldest pair toward the newest and skips pairs with equal
                    // times. For two samples with times 0 and -10 and positions 5 and 0, the slope
                    // is 0.5, f6 becomes 0.25, is halved to 0.125, and gives 0.5, which scales to
                    // 500.
                    int i4 = i2 - 1;
                    float f5 = this.times[i4];
                    float f6 = 0.0f;
                    while (i4 > 0) {
                        int i5 = i4 - 1;
                        float[] fArr2 = this.times;
                        float f7 = fArr2[i5];
                        if (f5 != f7) {
                            float f9 = (this.positions[i4] - this.positions[i5]) / (f5 - f7);
                            float signum = f9 - (Math.signum(f6) * ((float) Math.sqrt(Math.abs(f6) * 2.0f)));
                            f6 += signum * Math.abs(f9);
                            if (i4 == i2 - 1) {
                                f6 *= 0.5f;
                            }
                        }
                        i4--;
                        f5 = f7;
                    }
                    f2 = Math.signum(f6) * ((float) Math.sqrt(Math.abs(f6) * 2.0f));
                }
                f2 *= 1000.0f;
            }
        }
        // Zero and NaN give 0; other results are clamped to within ±maximum, so 500 with a maximum
        // of 400 returns 400.
        return (f2 == 0.0f || Float.isNaN(f2)) ? 0.0f : f2 > 0.0f ? Math.min(f2, f) : Math.max(f2, -f);
    }
}
