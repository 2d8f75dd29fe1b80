package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Click on a settings toolbar's navigation button: closes the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    private final Activity mActivity;

    public NavigationClickListener(Activity activity, int mode) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.finish();
    }
}
