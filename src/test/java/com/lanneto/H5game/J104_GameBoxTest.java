package com.lanneto.H5game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import newer.galaxya.launcher.R;

/**
 * J104: the game box lists the games in rows of two, and tapping a game's play label starts that
 * game. Skipped while the game box is not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J104_GameBoxTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void tappingPlayStartsThatGame() {
        Activity box = Robolectric.buildActivity(built("com.lanneto.H5game.gamebox.GameBoxMainActivity")).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = findList(box.findViewById(R.id.home_container));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // A title row and four rows of two games.
        assertEquals(5, list.getAdapter().getItemCount());
        View firstRow = list.findViewHolderForAdapterPosition(1).itemView;
        tap(firstRow.findViewById(R.id.game_box_game_list_play1));

        Intent started = shadowOf(box).getNextStartedActivity();
        assertEquals("com.lanneto.H5game.game.Hextris", started.getComponent().getClassName());
    }
}
