/*
 * Tests WindBellScrollView, a panel with a bell at the top and a board that slides down over it.
 * showPanel lays out a 400x800 panel by hand. touch feeds single events straight to onTouchEvent,
 * so only the down and up positions count. The first test checks the board's resting translation
 * after each drag's animation. The second sets one swing frame and checks that drawing rotates the
 * bell's image frame.
 */
package com.lanneto.launcher.windbellview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class J15_WindBellPanelTest {

    /**
     * Set by showPanel, so each test calls it first.
     */
    private WindBellScrollView mPanel;
    private View mDropView;

    /** A panel as the launcher lays it out: the bell (with its image frame) and a 300 px board. */
    private void showPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mPanel = new WindBellScrollView(activity, null);
        WindBellView bell = new WindBellView(activity, null);
        // The second child, a 100x100 frame, is the image frame whose rotation the swing test
        // reads.
        bell.addView(new View(activity), new FrameLayout.LayoutParams(10, 10));
        bell.addView(new FrameLayout(activity), new FrameLayout.LayoutParams(100, 100));
        mDropView = new View(activity);
        mPanel.addView(bell, new WindBellScrollView.LayoutParams(400, 200));
        mPanel.addView(mDropView, new WindBellScrollView.LayoutParams(400, 300));
        activity.setContentView(mPanel);
        // Measuring and laying out by hand gives the board its position without waiting for a
        // layout pass.
        mPanel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mPanel.layout(0, 0, 400, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 50 and the meta state is 0; only y varies.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50f, y, 0);
        mPanel.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingTheBellDownOpensTheBoardAndPushingUpClosesIt() {
        showPanel();
        // The board starts hidden, shifted up by its full 300 px height.
        assertEquals(-300f, mDropView.getY(), 0.01f);

        // A 250 px pull down with no move events in between opens the board. Idling 400 ms lets
        // the settle animation finish.
        touch(MotionEvent.ACTION_DOWN, 50f);
        touch(MotionEvent.ACTION_UP, 300f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0f, mDropView.getTranslationY(), 0.01f);

        touch(MotionEvent.ACTION_DOWN, 50f);
        touch(MotionEvent.ACTION_UP, 20f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // A short push while open snaps back open; a long one closes the board.
        assertEquals(0f, mDropView.getTranslationY(), 0.01f);
        // A 250 px push up, unlike the 30 px one before it, closes the board back to -300.
        touch(MotionEvent.ACTION_DOWN, 50f);
        touch(MotionEvent.ACTION_UP, -200f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(-300f, mDropView.getTranslationY(), 0.01f);
    }

    @Test
    public void aFrameOfTheSwingDrawsTheBellTurned() {
        showPanel();
        WindBellView bell = (WindBellView) mPanel.getChildAt(0);
        // What each frame of the tap's swing does, here at its widest angle.
        WindBellView.setChange(bell, 10);
        // The rotation is checked after a draw because the swing frame takes effect while the
        // panel draws.
        mPanel.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
        assertEquals(10f, bell.getChildAt(1).getRotation(), 0.01f);
    }
}
