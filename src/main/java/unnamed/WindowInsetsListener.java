/*
 * A callback that receives a view and its insets wrapper and returns the insets wrapper to use.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
