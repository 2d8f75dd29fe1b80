/*
 * Robolectric tests of the feedback MainActivity. They type into feedback_text, click a view, and
 * read the shadow activity's next started intent.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/**
 * J109, feedback: the written text goes out in a send chooser with the device added; empty text
 * is not sent; the FAQ link opens the FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class J109_FeedbackTest {

    @Test
    public void sendPutsTextAndDeviceInASendChooser() {
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("  Icons vanish after reboot ");

        feedback.findViewById(R.id.feedback_send).performClick();

        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so it is unwrapped before
        // the text is checked.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Leading and trailing spaces are expected to be trimmed, with a blank line before the
        // device details, which include "Android ".
        assertTrue(text, text.startsWith("Icons vanish after reboot\n\n"));
        assertTrue(text, text.contains("Android "));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("   ");

        feedback.findViewById(R.id.feedback_send).performClick();

        // Whitespace-only text counts as empty, so no intent is started and the next one is null.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void faqLinkOpensTheFaq() {
        MainActivity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();

        feedback.findViewById(R.id.feedback_faq).performClick();

        assertEquals(FeedbackFAQActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
