/*
 * Touch listener whose behavior is chosen by type. Type 0 forwards each event to a
 * ScaleGestureDetector and consumes it. Any other type treats the target as a SearchView, clears
 * its focus and hides the keyboard when its soft input mode is adjust-nothing, and leaves the
 * event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.search.SearchView;

public final class TouchListener implements View.OnTouchListener {
    /**
     * The target must match the type: a ScaleGestureDetector for 0 and a SearchView for anything
     * else, or onTouch throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public TouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ScaleGestureDetector) target).onTouchEvent(event);
                // Returning true consumes the event, so the view never sees touches passed to the
                // detector.
                return true;
            default:
                SearchView searchView = (SearchView) target;
                // Only under SOFT_INPUT_ADJUST_NOTHING does a touch dismiss the keyboard.
                // Returning false lets the view still handle the touch.
                if (searchView.getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    searchView.clearFocusAndHideKeyboard();
                }
                return false;
        }
    }
}
