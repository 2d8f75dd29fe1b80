/*
 * A SurfaceView with the three standard constructors plus methods for lifecycle, spatial targets,
 * pet data paths, size ratio and touch. Every added method body is empty, so callers can invoke
 * them in any order with no effect beyond what SurfaceView does itself.
 */
package com.welrovan.live2dndk.pet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.List;

public class PetsSurfaceView extends SurfaceView {
    public PetsSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PetsSurfaceView(Context context) {
        super(context);
    }

    public PetsSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void destroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The list is not kept, so targets passed here change nothing.
     */
    public void setSpatialTargets(List<PetTarget> list) {
    }

    public void setPetDataPath(String[] paths) {
    }

    public void updateSizeRatio() {
    }

    public void setEnableTouch(boolean enable) {
    }
}
