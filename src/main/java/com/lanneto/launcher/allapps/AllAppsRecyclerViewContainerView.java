/*
 * Hosts the all-apps list together with one click-shadow view, added in the constructor and sized
 * to the all-apps icon size plus the shadow's extra size. When a BubbleTextView reports a press
 * with a bitmap, the shadow takes that bitmap, is aligned with the icon using the apps list view,
 * and fades in. A null bitmap clears the shadow and cancels any running fade.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.ClickShadowView;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.FastBitmapDrawable;
import com.lanneto.launcher.Launcher;

import newer.galaxya.launcher.R;

public class AllAppsRecyclerViewContainerView extends RelativeLayout implements BubbleTextView.BubbleTextShadowHandler {
    /**
     * Created once per container and reused for every press.
     */
    private final ClickShadowView mTouchFeedbackView;

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Launcher launcher = Launcher.getLauncher(context);
        DeviceProfile deviceProfile = launcher.mDeviceProfile;
        ClickShadowView clickShadowView = new ClickShadowView(context);
        this.mTouchFeedbackView = clickShadowView;
        // Width and height are equal: for example, a 48px icon with an extra size of 8 gives a
        // 56px square view.
        int allAppsIconSizePx = deviceProfile.allAppsIconSizePx + clickShadowView.getExtraSize();
        addView(clickShadowView, allAppsIconSizePx, allAppsIconSizePx);
    }

    @Override
    public final void setPressedIcon(BubbleTextView bubbleTextView, Bitmap bitmap) {
        ClickShadowView clickShadowView = this.mTouchFeedbackView;
        if (bitmap != null) {
            // Alignment and the fade run only when setBitmap returns true; a false result leaves
            // the view as it was.
            if (clickShadowView.setBitmap(bitmap)) {
                View appsListView = findViewById(R.id.apps_list_view);
                // The icon's parent and the apps list view are passed along with the icon for
                // alignment.
                clickShadowView.alignWithIconView(bubbleTextView, (ViewGroup) bubbleTextView.getParent(), appsListView);
                clickShadowView.setAlpha(0.0f);
                // Alpha was set to 0 just above, so every accepted press replays the full fade-in
                // over 2000 ms.
                clickShadowView.animate().alpha(1.0f).setDuration(2000).setInterpolator(FastBitmapDrawable.CLICK_FEEDBACK_INTERPOLATOR).start();
                return;
            }
            return;
        }
        // Clearing the bitmap and cancelling the animation stops a fade still in progress at its
        // current alpha.
        clickShadowView.setBitmap(null);
        clickShadowView.animate().cancel();
    }
}
