/*
 * Tests the 1x1 boost widget, whose LoadingCircle ring shows memory use and reports freed memory
 * when tapped. Available memory is faked through the shadow ActivityManager. The ring's angle
 * works out as 360 times the used fraction: half used gives 180, a quarter gives 90. After a tap,
 * the popup shows a title first and is then read for its result text. placeRing marks the
 * first-use prompt as answered, so the result popup is the latest dialog.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;
import com.lanneto.launcher.widget.custom.ClearViewIconCircle;
import com.lanneto.launcher.widget.custom.LoadingCircle;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import b.d.a.MemoryUtils;
import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J39_BoostWidgetTest {

    /**
     * Only availMem is set; the other MemoryInfo fields keep their defaults.
     */
    private static void setAvailMemory(long availMem) {
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availMem;
        shadowOf(activityManager).setMemoryInfo(info);
    }

    /** Taps the ring and returns the text the result popup ends up showing. */
    private static String boost(LoadingCircle ring, String title) throws Exception {
        // Polls for up to 10 s of real time, advancing the main looper 100 ms of fake time per
        // pass so delayed work and animations run. It returns the first popup text that differs
        // from the title, or null on timeout.
        ring.callOnClick();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                // Reads the first child of the dialog's content frame as its message.
                String text = ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content))
                        .getChildAt(0)).getText().toString();
                if (!text.equals(title)) {
                    return text;
                }
            }
        }
        return null;
    }

    private static LoadingCircle placeRing(long total, long availMem) throws Exception {
        // The set-default prompt of the first boost was already answered.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("is_first_time_ues_clean", false).commit();
        // Set before placing the widget so that the ring's first value reflects it.
        setAvailMemory(availMem);
        Launcher launcher = WidgetTestSupport.startWithWidget(BoostWidget.class, 1, 1);
        View widget = WidgetTestSupport.widgetContent(launcher);
        assertTrue(widget instanceof ClearViewIconCircle);
        // The ring sits inside the ClearViewIconCircle root.
        return widget.findViewById(R.id.clear_view);
    }

    @Test
    public void tapFreesMemoryAndShowsTheFreedAmount() throws Exception {
        long total = MemoryUtils.getTotalMemorytoLong();
        LoadingCircle ring = placeRing(total, total / 2);
        // Half the memory is in use: half the ring.
        assertEquals(180f, ring.getCurrentValue(), 0.5f);

        // After the tap, three quarters are reported free, so a quarter was freed; a 4096 MB total
        // would give 1024 MB.
        setAvailMemory(total / 4 * 3);
        Context context = ring.getContext();
        String message = boost(ring, context.getString(R.string.clear_boost));

        // A quarter of the memory was freed, in MB, however large.
        long freedMb = (total / 4) >> 20;
        // The number is taken from the message and fed back into the format string, which checks
        // the wording. A delta of 1 then allows MB rounding against the shifted value.
        String number = message.replaceAll("\\D", "");
        assertEquals(context.getString(R.string.cleaner_widget_toast_have_release,
                Integer.parseInt(number)), message);
        assertEquals(freedMb, Integer.parseInt(number), 1);
        // Three quarters free means a quarter in use, which is 90 degrees.
        assertEquals(90f, ring.getCurrentValue(), 0.5f);
    }

    @Test
    public void nothingFreedSaysSo() throws Exception {
        long total = MemoryUtils.getTotalMemorytoLong();
        LoadingCircle ring = placeRing(total, total / 2);
        // Free memory stays at half, so the tap frees nothing and the popup says so.
        Context context = ring.getContext();
        assertEquals(context.getString(R.string.cleaner_widget_toast_have_nothing_to_release),
                boost(ring, context.getString(R.string.clear_boost)));
    }
}
