/*
 * Lets a pager page reset its preview item and return a boolean that the adapter passes on.
 */
package com.lanneto.launcher.views;

public interface CustomPageAdapter$EffectPrimaryCallback {
    boolean resetPreviewItem();
}
