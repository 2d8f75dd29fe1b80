package com.lanneto.launcher.anim;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

/**
 * Evaluator of background colour animations: each of alpha, red, green and blue goes its own way
 * from the start colour to the end colour.
 */
public final class BgColorEvaluator {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private BgColorEvaluator() {
    }

    public static TypeEvaluator with() {
        return EVALUATOR;
    }
}
