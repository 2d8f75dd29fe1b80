/*
 * Guide page that offers to set up common-app shortcuts, or to skip to favourite shortcuts, then
 * removes itself and reveals a sibling view. The confirm button is handled by CommonAppRankView$1
 * with type 0, and the skip text by onClick. onResume finishes the page once usage access has been
 * granted. Each path that closes the page goes through makeViewInvisible, which needs setLauncher
 * and setBrother to have been called first.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.application.usetime.PermissionHelperActivity;
import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.guidepage.GuideEnableUsageAccessActivity;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.views.RippleView;

import java.lang.ref.WeakReference;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class CommonAppRankView extends RelativeLayout implements Insettable, View.OnClickListener {

    private RippleView check;
    private TextView guideCommonAppSkip;
    private LinearLayout guideCommonBottom;
    /**
     * Package-visible, like mLauncher, so CommonAppRankView$1 can reach it.
     */
    final Context mContext;
    WeakReference<Launcher> mLauncher;
    /**
     * Set to true by the confirm handler on API levels above Lollipop.
     */
    public static boolean isSelectCommonShortcut = false;

    public CommonAppRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * With startActivities the last intent ends up on top, so the guide activity shows above the
     * usage access settings screen, and leaving it returns to that screen. If the launch throws,
     * only PermissionHelperActivity is started.
     */
    public static void openUsageAccessSettings(CommonAppRankView commonAppRankView) {
        Intent usageAccess = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        Intent guide = new Intent(commonAppRankView.mContext, GuideEnableUsageAccessActivity.class);

        try {
            commonAppRankView.mContext.startActivities(new Intent[]{usageAccess, guide});
        } catch (Exception e) {
            Intent main = new Intent(commonAppRankView.mContext, PermissionHelperActivity.class);
            usageAccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            commonAppRankView.mContext.startActivity(main);
            e.printStackTrace();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        check = findViewById(R.id.check_common_app_rank);
        guideCommonAppSkip = findViewById(R.id.guide_common_app_skip);
        guideCommonBottom = findViewById(R.id.common_app_rank_bottom_line);

        // Type 0 selects the common-apps branch of the shared completion handler.
        check.setOnRippleCompleteListener(new CommonAppRankView$1(this, 0));
        guideCommonAppSkip.setOnClickListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int mNavBarHeight = Utilities.getNavBarHeight(getResources());
        if (Utilities.hasNavBar(getResources()) && mNavBarHeight != 0) {
            if (guideCommonBottom != null) {
                // 底部添加导航栏高度
                ((MarginLayoutParams) guideCommonBottom.getLayoutParams()).bottomMargin += mNavBarHeight;
            }
        }
    }

    /**
     * Skipping binds the favourite shortcuts, as the confirm handler does on old API levels, and
     * then closes the page.
     */
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.guide_common_app_skip) {
            Launcher launcher = mLauncher.get();
            if (launcher != null) {
                OsUtil.bindFavoriteShortcut(launcher);
            }
            makeViewInvisible();
        }
    }

    private View brother;

    @Override
    public final void setInsets(Rect insets) {

    }

    /**
     * The sibling is shown only while the launcher reference is alive; a NullPointerException is
     * thrown there if setBrother was never called.
     */
    void makeViewInvisible() {
        if (mLauncher.get() != null) brother.setVisibility(View.VISIBLE);
        // The preference is written before removal, so it is cleared even when the view has no
        // parent.
        PreferenceStore.get(mContext).putBoolean(PreferenceStore.getPrefs(mContext), "pref_first_recommend_wallpaper", false);
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Posted so the page is detached after the current event.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                    parent.removeView(CommonAppRankView.this);
                }
            });
        }
    }

    public final void setBrother(View view) {
        brother = view;
        // The sibling stays hidden from here until makeViewInvisible shows it.
        view.setVisibility(View.GONE);
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    /**
     * Not a View callback: it runs only when a caller forwards the resume. Unlike the confirm
     * handler, this path does not set isSelectCommonShortcut.
     */
    public final void onResume() {
        // SDK_INT > 21 is the same test as the confirm handler's check against LOLLIPOP.
        if (Build.VERSION.SDK_INT > 21) {
            if (PermissionHelperActivity.hasUsageAccess(mContext)) {
                Launcher launcher = mLauncher.get();
                if (launcher != null)
                    OsUtil.bindCommonShortcut(launcher);
                makeViewInvisible();
            }
        }
    }
}
