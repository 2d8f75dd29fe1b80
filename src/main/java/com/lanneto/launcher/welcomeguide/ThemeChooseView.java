/*
 * Welcome-guide screen offering two theme previews, with one selected at a time. A click on an
 * image, label, container or checkbox sets mCheckedWhich to 0 or 1, and updateUI restyles both
 * options to match. The go ripple hands control to ThemeChooseView$1 with type 0, which reads the
 * selection, calls applyWallpaper and broadcasts the theme. The skip button reveals the companion
 * view and removes this one with a false result. setLauncher and setBrother must be called before
 * the user can tap, because those paths dereference mLauncher and brother without null checks.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.views.RippleView;
import com.google.android.material.imageview.ShapeableImageView;

import java.lang.ref.WeakReference;

import newer.galaxya.launcher.R;

import com.lanneto.launcher.theme.ThemeColor;

import unnamed.WallpaperHelper;

public class ThemeChooseView extends RelativeLayout implements Insettable, View.OnClickListener {
    /**
     * Index of the first option; the second option is the literal 1 used throughout.
     */
    public static final int CHECKED_THEME_DEFAULT = 0;

    private final Context mContext;
    /**
     * Companion layer that setBrother hides while this screen is up; it is shown again here only
     * on skip.
     */
    private DragLayer brother;
    private LinearLayout llBottom;
    /**
     * Held weakly so this view does not keep the Launcher alive; applyWallpaper does nothing once
     * the reference is cleared.
     */
    private WeakReference<Launcher> mLauncher;

    private int mCheckedWhich = CHECKED_THEME_DEFAULT;
    private ShapeableImageView mIv1;
    private ShapeableImageView mIv2;
    private TextView mTitle;
    private TextView mText1;
    private TextView mText2;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private RippleView mGo;
    private View mText1Container;
    private View mText2Container;
    public ThemeChooseView$OnCompleteListener mOnCompleteListener;

    public ThemeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        mIv1 = findViewById(R.id.iv_image1);
        mIv2 = findViewById(R.id.iv_image2);
        mTitle = findViewById(R.id.title);
        mText1 = findViewById(R.id.text1);
        mText2 = findViewById(R.id.text2);
        mText1Container = findViewById(R.id.text1_container);
        mText2Container = findViewById(R.id.text2_container);
        mGo = findViewById(R.id.ripple_go);
        llBottom = findViewById(R.id.bottom_container);
        mCheckBox1 = findViewById(R.id.checkbox1);
        mCheckBox2 = findViewById(R.id.checkbox2);
        mIv1.setImageResource(R.drawable.theme_preview_sy);
        mIv2.setImageResource(R.drawable.theme_preview_animal);
        mTitle.setText(R.string.wallpaper_choose_theme);
        mText1.setText(R.string.theme_secondary_yuan);
        mText2.setText(R.string.theme_galaxy_animal);
        // Styles the initial selection, option 0, before any click can occur.
        updateUI();
        mIv1.setOnClickListener(this);
        mIv2.setOnClickListener(this);
        // Type 0 makes the shared listener treat this view as a ThemeChooseView.
        mGo.setOnRippleCompleteListener(new ThemeChooseView$1(this, 0));
        mCheckBox1.setOnClickListener(this);
        mCheckBox2.setOnClickListener(this);
        mText1Container.setOnClickListener(this);
        mText2Container.setOnClickListener(this);
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
        findViewById(R.id.wallpaper_recommend_skip).setOnClickListener(this);
    }

    private void updateUI() {
        // The selected option gets the theme-colored stroke, full alpha and a checked box. The
        // other gets a white stroke, half alpha and an unchecked box.
        if (mCheckedWhich == CHECKED_THEME_DEFAULT) {
            mIv1.setStrokeColor(ColorStateList.valueOf(ThemeColor.getThemeColor()));
            mIv2.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            mText2Container.setAlpha(0.5F);
            mText1Container.setAlpha(1.0F);
            mCheckBox1.setChecked(true);
            mCheckBox2.setChecked(false);
        } else if (mCheckedWhich == 1) {
            mIv1.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            mIv2.setStrokeColor(ColorStateList.valueOf(ThemeColor.getThemeColor()));
            mText2Container.setAlpha(1.0F);
            mText1Container.setAlpha(0.5F);
            mCheckBox1.setChecked(false);
            mCheckBox2.setChecked(true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int navBarHeight = Utilities.getNavBarHeight(getResources());
        // Raises the bottom bar by the navigation bar height. For example, a 16 px margin becomes
        // 64 px with a 48 px bar. This is skipped when there is no bar or its height is 0.
        if (Utilities.hasNavBar(getResources()) && navBarHeight != 0 && llBottom != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
            layoutParams.bottomMargin += navBarHeight;
        }
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    public final void setBrother(View view) {
        // The cast requires a DragLayer. It is hidden at once so only this screen shows.
        brother = (DragLayer) view;
        brother.setVisibility(GONE);
    }

    @Override
    public final void setInsets(Rect rect) {
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text1
                || id == R.id.text1_container
                || id == R.id.checkbox1
                || id == R.id.iv_image1) {
            mCheckedWhich = CHECKED_THEME_DEFAULT;
            updateUI();
        } else if (id == R.id.text2
                || id == R.id.text2_container
                || id == R.id.checkbox2
                || id == R.id.iv_image2) {
            mCheckedWhich = 1;
            updateUI();
        } else if (id == R.id.wallpaper_recommend_skip) {
            // The companion is shown before the posted removal, and false tells the listener the
            // theme was skipped.
            brother.setVisibility(VISIBLE);
            post(new ThemeChooseView$3(this, false));
        }
    }

    /**
     * Static accessor that ThemeChooseView$1 uses to read the private selection.
     */
    public static int getCheckedWhich(ThemeChooseView view) {
        return view.mCheckedWhich;
    }

    /**
     * Builds the wallpaper task and queues it on the Launcher instead of running it, so the work
     * happens whenever the Launcher runs delayApplyWallpaperRunnables. If the Launcher reference
     * is cleared, nothing is queued.
     */
    public static void applyWallpaper(ThemeChooseView view, final int wallpaperResourcesId) {
        Launcher launcher = view.mLauncher.get();
        if (launcher != null) {
            Runnable task = new Runnable() {
                @Override
                public final void run() {
                    view.getResources();
                    PointF f = WallpaperHelper.getScreenSize(
                            (WindowManager)LauncherApplication.getContext().getSystemService(
                                    Context.WINDOW_SERVICE));
                    // Decodes the bundled drawable, scales it to the screen size and sets it
                    // through WallpaperHelper. SDK 24 and up also get a second call with the flag
                    // value 2.
                    Bitmap bitmap = BitmapFactory.decodeResource(
                            view.getResources(), wallpaperResourcesId);
                    WallpaperHelper.scaleBitmap(bitmap, f);
                    WallpaperHelper.setWallpaper(LauncherApplication.getContext(), bitmap, f);
                    if (Build.VERSION.SDK_INT >= 24) {
                        WallpaperHelper.setWallpaperWithFlags(LauncherApplication.getContext(), bitmap, f, 2);
                    }
                    WallpaperHelper.notifyWallpaperChanged(LauncherApplication.getContext());
                }
            };
            // The add is done while holding the list's monitor, so other code that locks the same
            // list sees it consistently.
            synchronized (launcher.delayApplyWallpaperRunnables) {
                launcher.delayApplyWallpaperRunnables.add(task);
            }
        }
    }
}
