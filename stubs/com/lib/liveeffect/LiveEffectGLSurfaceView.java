package com.lib.liveeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import unnamed.LiveEffect;

/**
 * Stand-in for the live-effect engine's OpenGL surface (no GPU renderer is available): it keeps
 * the effect it is given and draws nothing.
 */
public class LiveEffectGLSurfaceView extends SurfaceView {
    public LiveEffect item;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveEffectItem(LiveEffect item) {
        this.item = item;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        item = null;
    }
}
