/*
 * Tests NotifyGuideActivity. The first tap hint is hidden, and the second shows the instruction
 * with exactly one bold span covering "Launcher". After a second of fake time the background is
 * fully opaque, and a tap on it finishes the activity.
 */
package com.midelor.notify.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J63_NotifyGuideTest {

    @Test
    public void guideNamesTheLauncherInBoldAndATapCloses() {
        NotifyGuideActivity activity = Robolectric.buildActivity(NotifyGuideActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.default_launcher_tap_1).getVisibility());
        TextView tip = activity.findViewById(R.id.default_launcher_tap_2);
        assertEquals("Find Launcher in the list and turn it on", tip.getText().toString());
        // Collects every StyleSpan across the full text; exactly one is expected.
        StyleSpan[] spans = ((Spanned) tip.getText()).getSpans(0, tip.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // The span's start and end must cut out exactly the launcher name.
        assertEquals("Launcher", tip.getText().subSequence(
                ((Spanned) tip.getText()).getSpanStart(spans[0]),
                ((Spanned) tip.getText()).getSpanEnd(spans[0])).toString());

        // Advancing one second of fake time lets the background reach full alpha before it is
        // checked and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View background = activity.findViewById(R.id.guide_background);
        assertEquals(1f, background.getAlpha(), 0f);
        background.performClick();
        assertTrue(activity.isFinishing());
    }
}
