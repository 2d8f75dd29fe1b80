/*
 * Forwards a clock view's click to one of two static handlers on LiuDigtalClock, chosen by the
 * action code given at construction.
 */
package unnamed;

import android.view.View;

import com.weather.widget.LiuDigtalClock;

public final class ClockClickListener implements View.OnClickListener {
    public final int action;
    public final LiuDigtalClock clock;

    public ClockClickListener(LiuDigtalClock clock, int action) {
        this.action = action;
        this.clock = clock;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LiuDigtalClock.handleClick(clock, view);
                return;
            // Any action other than 0, not only 1, goes to the alternate handler.
            default:
                LiuDigtalClock.handleAlternateClick(clock, view);
                return;
        }
    }
}
