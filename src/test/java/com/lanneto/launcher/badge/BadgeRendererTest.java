/*
 * Draws badges with BadgeRenderer onto a canvas that records circles and texts, and checks how the
 * default preferences choose the badge style, corner and colour. badgeWithCount builds a BadgeInfo
 * holding a notification count for a mail shortcut. draw renders it against icon bounds of 100 to
 * 200 on both axes, so 150 is the midpoint used to tell corners apart.
 */
package com.lanneto.launcher.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.graphics.IconPalette;
import com.lanneto.launcher.popup.PopupDataProvider;
import com.lanneto.launcher.util.PackageUserKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BadgeRendererTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Records the circles and texts drawn on it. */
    private static class RecordingCanvas extends Canvas {
        final ArrayList<float[]> circles = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        final ArrayList<String> texts = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy, radius});
            colors.add(paint.getColor());
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    private BadgeInfo badgeWithCount(int count) {
        ShortcutInfo info = new ShortcutInfo();
        info.intent = new Intent().setComponent(new ComponentName("com.example.mail", "com.example.mail.Main"));
        PopupDataProvider provider = new PopupDataProvider(null);
        // The count is stored under the key built from the shortcut's component, and is looked up
        // again for the same item.
        provider.setNotificationCount(PackageUserKey.fromItemInfo(info), count);
        return provider.getBadgeInfoForItem(info);
    }

    private RecordingCanvas draw(BadgeInfo badge) {
        RecordingCanvas canvas = new RecordingCanvas();
        // The palette's dominant colour is green, so the blue circle checked below must come from
        // the colour preference.
        new BadgeRenderer(mContext, 100).draw(canvas, IconPalette.fromDominantColor(0xff00ff00),
                badge, new Rect(100, 100, 200, 200), 1f, new Point(0, 0));
        return canvas;
    }

    @Test
    public void numberStyleDrawsTheCountAtTheChosenCornerInTheChosenColour() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("pref_badge_only_dots", "badge_num")
                .putInt("pref_badge_position", 2)
                .putInt("pref_badge_color", 0xff0000ff)
                .commit();
        RecordingCanvas canvas = draw(badgeWithCount(3));
        // The count 3 must be drawn as the text "3".
        assertEquals("[3]", canvas.texts.toString());
        float[] circle = canvas.circles.get(0);
        // Bottom left: inside the icon's left half and lower half.
        assertTrue(circle[0] < 150 && circle[1] > 150);
        // The first circle's colour must be the stored 0xff0000ff, not the palette's green.
        assertEquals(0xff0000ff, (int) canvas.colors.get(0));
    }

    @Test
    public void dotStyleDrawsASmallerDotWithoutTheCount() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("pref_badge_only_dots", "badge_num").commit();
        // The radius of a number badge for the same count is taken first, as the reference the dot
        // must be smaller than.
        float numberRadius = draw(badgeWithCount(3)).circles.get(0)[2];

        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("pref_badge_only_dots", "badge_dots").commit();
        RecordingCanvas canvas = draw(badgeWithCount(3));
        // Dot style draws no count text.
        assertTrue(canvas.texts.isEmpty());
        float[] circle = canvas.circles.get(0);
        assertTrue(circle[2] < numberRadius);
        // Default corner: top right.
        assertTrue(circle[0] > 150 && circle[1] < 150);
    }
}
