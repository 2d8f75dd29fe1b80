/*
 * Plain holder for a Lottie animation's json string and its image assets folder.
 */
package com.lanneto.launcher.theme;

public final class LottieItem {
    public String imageAssetsFolder;
    public String json;
}
