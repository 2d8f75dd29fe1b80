/*
 * Checks the notification-access guide: its centre card starts fully transparent, is fully opaque
 * once the main looper has run 900 ms ahead, and the got-it button finishes the activity.
 */
package com.lanneto.launcher.guidepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J65_NotificationAccessGuideTest {

    @Test
    public void cardShowsAfterItsDelayAndGotItCloses() {
        GuideEnableNotificationAccessActivity activity =
                Robolectric.buildActivity(GuideEnableNotificationAccessActivity.class).setup().get();
        View card = activity.findViewById(R.id.ll_center);
        assertEquals(0f, card.getAlpha(), 0f);

        // idleFor moves Robolectric's clock forward and runs the delayed show, so alpha has
        // reached exactly 1 by 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, card.getAlpha(), 0f);

        activity.findViewById(R.id.tv_got_it).performClick();
        assertTrue(activity.isFinishing());
    }
}
