package com.lanneto.launcher.icon;

/**
 * How icon corners are drawn: a corner type and the strength it is applied with. Stored as
 * "strength:cornerType" by LauncherPrefs.flattenToString.
 */
public final class CornerConfig {
    private final float mStrength;
    private final int mCornerType;

    public CornerConfig(float strength, int cornerType) {
        mStrength = strength;
        mCornerType = cornerType;
    }

    public float getStrength() {
        return mStrength;
    }

    public int getCornerType() {
        return mCornerType;
    }
}
