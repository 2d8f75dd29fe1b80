package com.tortadex.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.midelor.ToolbarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** libGDX touch effect: touches on the GL view reach the effect as points on screen. */
@RunWith(RobolectricTestRunner.class)
public class J98_TouchEffectFragmentTest {

    public static class Host extends ToolbarActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(newer.galaxya.launcher.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void touchesOfOneGestureBecomeEffectPoints() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LibgdxFragmentApplication fragment = new LibgdxFragmentApplication(host);

        fragment.touchDown(40, 60, 0, 0);
        fragment.touchDragged(50, 70, 0);
        fragment.touchUp(50, 70, 0, 0);

        // down and move leave a point each, the up ends the gesture without one
        assertEquals(2, fragment.inputHandler.points.size());
        assertEquals(50f, fragment.inputHandler.points.get(1)[0], 0f);
        assertEquals(70f, fragment.inputHandler.points.get(1)[1], 0f);
        assertEquals(-1, fragment.lastTouchDownTime);
    }
}
