package com.lanneto.launcher.views;

/**
 * Told when the ripple started by a tap on a RippleView has filled the view.
 */
public interface RippleView$OnRippleCompleteListener {
    void onComplete();
}
