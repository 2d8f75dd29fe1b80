package com.lib.liveeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import unnamed.LiveEffect;

/**
 * Stand-in for the live-effect engine's canvas surface, whose renderers are not available: it
 * keeps the effect it is given and its running state, and draws nothing.
 */
public class LiveEffectSurfaceView extends SurfaceView {
    public LiveEffect item;
    public Object listener;
    public Object callback;
    public boolean running;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveEffectItem(LiveEffect item) {
        this.item = item;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }
}
