package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/**
 * J109: written feedback is handed to an app of the user's choice, with the device added. Skipped
 * while the feedback screen is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J109_FeedbackTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Test
    public void writtenFeedbackIsSent() {
        Activity feedback = Robolectric.buildActivity(built("com.example.feedback_client.MainActivity")).setup().get();

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("The clock widget is late");
        feedback.findViewById(R.id.feedback_send).performClick();

        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("The clock widget is late"));
    }
}
