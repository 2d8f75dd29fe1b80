package com.lanneto.launcher.effect;

import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * The page transitions, by the name stored in pref_transition_effect or by their index in
 * that list.
 */
public final class EffectManager {
    /** Names of the effects as the preference stores them, in list order. */
    public static final String[] EFFECT_NAMES = {
            "None", "CylinderIn", "CylinderOut", "RotateUp", "RotateDown", "Spin", "Tablet"
    };
    private static EffectManager sInstance;

    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();
    private final float[] mTempFloat2 = new float[2];

    public static EffectManager getInstance() {
        if (sInstance == null) {
            sInstance = new EffectManager();
        }
        return sInstance;
    }

    public static EffectManager getInstance$1() {
        return getInstance();
    }

    /** The effect at the index of EFFECT_NAMES, or null past its end. */
    public IEffect getEffect(int index) {
        switch (index) {
            case 0:
                return new NoneEffect(0);
            case 1:
                return new CylinderEffect(true);
            case 2:
                return new CylinderEffect(false);
            case 3:
                return new RotateEffect(true, 0);
            case 4:
                return new RotateEffect(false, 0);
            case 5:
                return new SpinEffect();
            case 6:
                return new TabletEffect();
            default:
                return null;
        }
    }

    /** The effect of the name; an unknown name gives no effect. */
    public IEffect getEffect(String name) {
        for (int i = 0; i < EFFECT_NAMES.length; i++) {
            if (EFFECT_NAMES[i].equals(name)) {
                return getEffect(i);
            }
        }
        return getEffect(0);
    }

    /**
     * How far sideways a page of the size turned by the degrees about its vertical centre line
     * must move so its near edge stays where the flat page's edge was.
     */
    public float getOffsetXForRotation(float degrees, int width, int height) {
        mMatrix.reset();
        mCamera.save();
        mCamera.rotateY(Math.abs(degrees));
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        mMatrix.preTranslate(-width * 0.5f, -height * 0.5f);
        mMatrix.postTranslate(width * 0.5f, height * 0.5f);
        mTempFloat2[0] = width;
        mTempFloat2[1] = height;
        mMatrix.mapPoints(mTempFloat2);
        return (width - mTempFloat2[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
    }
}
