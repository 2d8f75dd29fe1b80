package com.lanneto.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the added views on hardware layers while the animation it listens to runs, and gives them
 * back their own layer types when it ends.
 */
public class AnimationLayerSet extends AnimatorListenerAdapter {
    private final HashMap<View, Integer> mViewsToLayerTypeMap = new HashMap<>();

    public void addView(View view) {
        mViewsToLayerTypeMap.put(view, view.getLayerType());
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (Map.Entry<View, Integer> entry : mViewsToLayerTypeMap.entrySet()) {
            entry.getKey().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (Map.Entry<View, Integer> entry : mViewsToLayerTypeMap.entrySet()) {
            entry.getKey().setLayerType(entry.getValue(), null);
        }
    }
}
