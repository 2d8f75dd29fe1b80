package com.lanneto.launcher.liveEffect.particle;

import com.lanneto.launcher.liveEffect.LiveEffectItem;

/**
 * Particles that fall or float across the screen, each drawn with one of the given drawables.
 * Either a single count of particles is given, which are spread over the drawables in turn, or
 * one particle slot per entry of the two per-slot arrays: the first gives how many particles the
 * slot holds, the second the motion mode of the slot. Slot i uses drawable i modulo the number of
 * drawables.
 */
public class ParticleItem extends LiveEffectItem {
    private final int[] mParticleResIds;
    private final int mParticleCount;
    private final int[] mParticleFrames;
    private final int[] mModeFrames;

    public ParticleItem(int imageID, int textID, int[] particleResIds, String name, int count) {
        super(imageID, textID, name);
        mParticleResIds = particleResIds;
        mParticleCount = count;
        mParticleFrames = null;
        mModeFrames = null;
    }

    public ParticleItem(int imageID, int textID, int[] particleResIds, String name,
                        int[] particleFrames, int[] modeFrames) {
        super(imageID, textID, name);
        mParticleResIds = particleResIds;
        mParticleFrames = particleFrames;
        mModeFrames = modeFrames;
        int count = 0;
        for (int frames : particleFrames) {
            count += frames;
        }
        mParticleCount = count;
    }

    public int[] getParticleResIds() {
        return mParticleResIds;
    }

    public int getParticleCount() {
        return mParticleCount;
    }

    /**
     * The drawable of the n-th particle.
     */
    public int getParticleResId(int index) {
        if (mParticleFrames == null) {
            return mParticleResIds[index % mParticleResIds.length];
        }
        int slot = 0;
        int remaining = index;
        while (slot < mParticleFrames.length - 1 && remaining >= mParticleFrames[slot]) {
            remaining -= mParticleFrames[slot];
            slot++;
        }
        return mParticleResIds[slot % mParticleResIds.length];
    }

    /**
     * The motion mode of the n-th particle, 0 when the item has no per-slot modes.
     */
    public int getParticleMode(int index) {
        if (mModeFrames == null) {
            return 0;
        }
        int slot = 0;
        int remaining = index;
        while (slot < mParticleFrames.length - 1 && remaining >= mParticleFrames[slot]) {
            remaining -= mParticleFrames[slot];
            slot++;
        }
        return mModeFrames[slot];
    }
}
