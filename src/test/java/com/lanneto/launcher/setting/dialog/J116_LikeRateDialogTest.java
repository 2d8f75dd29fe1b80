/*
 * Shows the like-and-rate dialog on a bare activity. It checks that the rate view and the feedback
 * view call the listeners set on the dialog, in click order, and that neither click closes it.
 */
package com.lanneto.launcher.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import newer.galaxya.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J116_LikeRateDialogTest {

    @Test
    public void rateAndFeedbackButtonsReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The order of the appended tokens records the order in which the callbacks ran.
        final StringBuilder clicks = new StringBuilder();
        LikeRateDialog dialog = new LikeRateDialog(activity);
        dialog.setGoButtonOnclickListener(() -> clicks.append("rate;"));
        dialog.show();
        // Set after show: listeners are read at click time.
        dialog.setFeedbackButtonOnclickListener(() -> clicks.append("feedback;"));

        // performClick returns true only when the view has a click listener, so this also shows
        // the rate view is wired.
        assertTrue(dialog.findViewById(R.id.like_go_to_rate).performClick());
        dialog.findViewById(R.id.feedback).performClick();

        assertEquals("rate;feedback;", clicks.toString());
        // Both clicks leave the dialog open.
        assertTrue(dialog.isShowing());
    }
}
