/*
 * An OpenGL surface view with lifecycle, touch, position-lock and model-change methods taking an
 * assistant item. Every added method body is empty and isInModelArea always returns false. The
 * view therefore behaves only as GLSurfaceView does, and both constructors simply pass through to
 * it.
 */
package com.welrovan.live2dndk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welrovan.live2dndk.setting.AssistantItem;

public class Live2dSurfaceView extends GLSurfaceView {

    public void setVoidEnable(boolean voidEnabled){}

    public void setLockPosition(boolean lock){}

    public void onStart(){}

    public void handleTouchEvent(MotionEvent event){}

    public boolean isInModelArea(float x, float y){return false;}

    public void onStop(){}

    public void onDestroy() {}

    public void changeModel(AssistantItem assistantItem, boolean force) {}

    public Live2dSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Live2dSurfaceView(Context context) {super(context);}
    public void setEnableTouch(boolean enable){}
}
