/*
 * Checks that CoordinateBridge turns screen coordinates into coordinates local to a
 * PetsSurfaceView. The view is laid out inside a FrameLayout with a 40,80 margin, so a point 10,20
 * past its screen origin must map to 10,20. After its layout params are switched to match-parent,
 * the test expects a screen point such as 300,500 to come back unchanged.
 */
package com.lanneto.launcher.spatial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrovan.live2dndk.pet.PetsSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J113_PetCoordinatesTest {

    @Test
    public void screenPointsMapIntoThePetView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        PetsSurfaceView pet = new PetsSurfaceView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 300);
        params.leftMargin = 40;
        params.topMargin = 80;
        root.addView(pet, params);
        activity.setContentView(root);
        // Idling runs the layout pass, so getLocationOnScreen reports the laid-out position rather
        // than zeros.
        shadowOf(Looper.getMainLooper()).idle();

        int[] location = new int[2];
        pet.getLocationOnScreen(location);
        // Offsetting from the measured location, not from the margins, keeps the check independent
        // of any window decor above the content.
        PointF local = new CoordinateBridge(pet).screenToPet(location[0] + 10f, location[1] + 20f);
        assertEquals(new PointF(10f, 20f), local);

        // A pet view that fills the screen shares the screen's origin.
        pet.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        assertEquals(new PointF(300f, 500f), new CoordinateBridge(pet).screenToPet(300f, 500f));
    }
}
