package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midelor.notify.badge.setting.ToolBarActivity;

/**
 * Keeps a settings screen clear of the system bars: the content gets the navigation bar insets at
 * the sides and bottom; the top inset (status bar or cutout, the larger) goes to the toolbar
 * container when there is one, else to the content. The insets are passed on unchanged.
 */
public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    private final ToolBarActivity mActivity;

    public WindowInsetsHandler(ToolBarActivity activity) {
        mActivity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        int top = Math.max(statusBars.top, cutout.top);
        View toolbarContainer = mActivity.toolbarContainer;
        if (toolbarContainer != null) {
            toolbarContainer.setPadding(0, top, 0, 0);
            top = 0;
        }
        view.setPadding(navigationBars.left, top, navigationBars.right, navigationBars.bottom);
        return insets;
    }
}
