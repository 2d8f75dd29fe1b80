/*
 * Hosts a libGDX rendering view inside an Android fragment on a translucent surface, and turns
 * libGDX touch callbacks back into Android MotionEvents for a TouchEffectHandler. The activity
 * constructor creates the handler and gives it to the listener. onCreateView then builds the view
 * and registers this object as the input processor. Each touch callback builds an event and passes
 * it through forwardTouchEvent, which adds the view's screen position. Every callback returns
 * false.
 */
package com.tortadex.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.midelor.ToolbarActivity;

import unnamed.EffectApplicationListener;
import unnamed.TouchEffectHandler;

public class LibgdxFragmentApplication extends AndroidFragmentApplication implements InputProcessor {
    /**
     * Created with the object, so the activity constructor can attach the touch handler before
     * onCreateView passes the listener to initializeForView.
     */
    public final EffectApplicationListener listener = new EffectApplicationListener();
    public TouchEffectHandler inputHandler;

    /**
     * Uptime in milliseconds of the open press, or -1 when no press is open; used as the down time
     * of each event built until touchUp clears it.
     */
    public long lastTouchDownTime = -1;

    /**
     * Reused buffer for the view's x and y screen offset; with no view it keeps its last values,
     * 0,0 at first.
     */
    public final int[] screenLocation = new int[2];

    public LibgdxFragmentApplication(ToolbarActivity activity) {
        this.inputHandler = new TouchEffectHandler(activity);
        listener.setTouchHandler(inputHandler);
    }

    // Passes the event on together with the view's position on screen.
    public final void forwardTouchEvent(MotionEvent event) {
        if (getView() != null)
            getView().getLocationOnScreen(screenLocation);

        inputHandler.handleTouch(event, screenLocation);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.a = 8;
        cfg.useImmersiveMode = false;
        View view = initializeForView(listener, cfg);
        // Only a GLSurfaceView20 gets the translucent format; any other view is returned
        // unchanged.
        if (view instanceof GLSurfaceView20) {
            GLSurfaceView20 glView = (GLSurfaceView20) view;
            glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // Must follow initializeForView, which sets up Gdx.input.
        Gdx.input.setInputProcessor(this);
        return view;
    }

    /**
     * Creates no handler, so inputHandler must be assigned before any touch arrives.
     */
    public LibgdxFragmentApplication() {
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        lastTouchDownTime = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, for example 5000 ms, so the new
        // gesture starts at this event.
        forwardTouchEvent(MotionEvent.obtain(lastTouchDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        forwardTouchEvent(MotionEvent.obtain(lastTouchDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, screenX, screenY, 0));
        // Closes the press so later drags carry -1 until the next touchDown.
        lastTouchDownTime = -1;
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        forwardTouchEvent(MotionEvent.obtain(lastTouchDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, screenX, screenY, 0));
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
