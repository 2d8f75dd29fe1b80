package com.lanneto.launcher.anim;

/**
 * Holds the spring motion of a drawer grid's items; the grid adapter makes one and the grid
 * keeps it.
 */
public class SpringAnimationHandler {
}
