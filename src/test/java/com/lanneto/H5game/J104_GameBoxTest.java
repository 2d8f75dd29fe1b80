/*
 * Robolectric test that builds the game box screen, lays it out at a fixed size, taps the second
 * image in the second list row and checks which activity is started next. Control runs from
 * activity setup through a main-looper idle and a manual measure and layout pass, which the test
 * needs before it can look up view holders. It then sends a synthetic touch pair whose click
 * starts the game.
 */
package com.lanneto.H5game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.H5game.game.Tower;
import com.lanneto.H5game.gamebox.GameBoxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/** J104, the game box: tapping a game in the list starts that game's screen. */
@RunWith(RobolectricTestRunner.class)
public class J104_GameBoxTest {

    @Test
    public void tappingAGameStartsIt() {
        GameBoxMainActivity box = Robolectric.buildActivity(GameBoxMainActivity.class).setup().get();
        // Runs the main-looper tasks posted during setup, such as adapter updates, before the list
        // is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View root = box.getWindow().getDecorView();
        // Without an explicit measure and layout pass the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition would return null; 1080 by 1920 gives the window an
        // exact size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = box.gameFragment.gameRecyclerView;

        // Row 1 holds Hextris and Tower; the second slot's image is Tower.
        View tower = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.game_box_game_background2);
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event at the same point, 50 ms later, forms a tap, which
        // the view turns into a click.
        tower.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tower.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));

        // getNextStartedActivity returns the earliest intent the activity started, so this checks
        // that the tap started the Tower screen.
        assertEquals(Tower.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }
}
