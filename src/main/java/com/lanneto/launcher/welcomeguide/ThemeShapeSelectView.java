/*
 * Deprecated welcome-guide screen choosing between a standard and an unbounded theme shape,
 * tracked as the string mCheckedWhich. A click on either panel, its label or its checkbox switches
 * the selection, and updateUI restyles both sides. The check ripple is wired to
 * CommonAppRankView$1 with type 1. The skip button binds favorite shortcuts and closes with false,
 * while dismiss closes with true and can set the static isChange flag. Closing shows the companion
 * view, clears a first-recommend preference, and posts the view's removal and listener callback to
 * its parent.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.views.RippleView;

import java.lang.ref.WeakReference;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

@Deprecated
public class ThemeShapeSelectView extends RelativeLayout implements Insettable, View.OnClickListener {
    private final Context mContext;
    private TextView stardard_tv;
    private TextView unbounded_tv;
    private LinearLayout guideCommonBottom;
    private RelativeLayout leftSelect;
    private RelativeLayout rightSelect;
    private View brother;
    public ThemeShapeSelectView$OnCompleteListener mOnCompleteListener;
    private WeakReference<Launcher> mLauncher;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    /**
     * Only "standard" or "unbounded" are assigned; updateUI restyles nothing for any other value.
     */
    private String mCheckedWhich = "standard";
    private TextView mSkipTheme;
    private RippleView check;
    /**
     * Static, so it is shared by all instances; the shown code only sets it to true, in dismiss.
     */
    public static boolean isChange = false;

    public ThemeShapeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // stardard_tv and unbounded_tv look up the same ids below, so each label is held twice.
        TextView mStardardTheme = findViewById(R.id.standard_theme);
        TextView mOtherTheme = findViewById(R.id.other_theme);
        stardard_tv = findViewById(R.id.standard_theme);
        unbounded_tv = findViewById(R.id.other_theme);
        guideCommonBottom = findViewById(R.id.common_app_rank_bottom_line);
        check = (RippleView) findViewById(R.id.check_theme);
        mSkipTheme = findViewById(R.id.skip_theme);
        leftSelect = (RelativeLayout) findViewById(R.id.left_select);
        rightSelect = (RelativeLayout) findViewById(R.id.right_select);
        mCheckBox1 = findViewById(R.id.checkbox1);
        mCheckBox2 = findViewById(R.id.checkbox2);
        // Launcher builds flagged as Pie or Mi relabel the two options; otherwise the layout's
        // text stays.
        if (Utilities.IS_PIE_LAUNCHER) {
            mStardardTheme.setText(R.string.android_p_theme);
            mOtherTheme.setText(R.string.android_round_theme);
        } else if (Utilities.IS_MI_LAUNCHER) {
            mStardardTheme.setText(R.string.mi_10_theme);
            mOtherTheme.setText(R.string.mi_10_unbounded);
        }
        mStardardTheme.setOnClickListener(this);
        mOtherTheme.setOnClickListener(this);
        updateUI();
        leftSelect.setOnClickListener(this);
        rightSelect.setOnClickListener(this);
        mCheckBox1.setOnClickListener(this);
        mCheckBox2.setOnClickListener(this);
        check.setOnRippleCompleteListener(new CommonAppRankView$1(this, 1));
        mSkipTheme.setOnClickListener(this);
    }

    /**
     * Passing unchanged as false records a change in isChange; both cases close with a true
     * result.
     */
    public static void dismiss(ThemeShapeSelectView view, boolean unchanged) {
        if (!unchanged) {
            isChange = true;
        }
        view.makeViewInvisible(true);
    }
    private void makeViewInvisible(final boolean complete) {
        Launcher launcher = mLauncher.get();
        if (launcher != null) {
            brother.setVisibility(VISIBLE);
        }
        // The preference is written before the parent check, so it is cleared even if the view is
        // already detached.
        PreferenceStore.get(getContext()).putBoolean(PreferenceStore.getPrefs(getContext()), "pref_first_recommend_wallpaper", false);
        final ViewGroup parent = (ViewGroup) getParent();

        if (parent == null) return;

        // Removal is posted to the parent so it runs after the current click or ripple callback
        // rather than inside it.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Hides and detaches the picker, then reports the complete flag.
                setVisibility(View.GONE);
                parent.removeView(ThemeShapeSelectView.this);
                // The listener is optional here, unlike in ThemeChooseView$3.
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete(complete);
                }
            }
        });
    }

    private void updateUI() {
        // The selected panel gets the selection background and full alpha on its label and
        // checkbox. The other panel loses its background and drops to half alpha.
        if (TextUtils.equals(this.mCheckedWhich, "standard")) {
            leftSelect.setBackground(getResources().getDrawable(R.drawable.guide_phone_model_sel));
            rightSelect.setBackground(null);
            stardard_tv.setAlpha(1.0f);
            unbounded_tv.setAlpha(0.5f);
            mCheckBox1.setChecked(true);
            mCheckBox1.setAlpha(1.0f);
            mCheckBox2.setChecked(false);
            mCheckBox2.setAlpha(0.5f);
        } else if (TextUtils.equals(this.mCheckedWhich, "unbounded")) {
            rightSelect.setBackground(getResources().getDrawable(R.drawable.guide_phone_model_sel));
            leftSelect.setBackground(null);
            stardard_tv.setAlpha(0.5f);
            unbounded_tv.setAlpha(1.0f);
            mCheckBox1.setChecked(false);
            mCheckBox1.setAlpha(0.5f);
            mCheckBox2.setChecked(true);
            mCheckBox2.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int navBarHeight = Utilities.getNavBarHeight(getResources());
        // Same lift as in ThemeChooseView: the bottom margin grows by the navigation bar height
        // when a bar of nonzero height exists.
        if (Utilities.hasNavBar(getResources()) && navBarHeight != 0 && guideCommonBottom != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) guideCommonBottom.getLayoutParams();
            layoutParams.bottomMargin += navBarHeight;
        }
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    /**
     * setLauncher must precede any close, and this method must too whenever the Launcher is alive,
     * since makeViewInvisible uses both without null checks.
     */
    public final void setBrother(View view) {
        brother = view;
        brother.setVisibility(GONE);
    }

    @Override
    public final void setInsets(Rect rect) {
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_select || id == R.id.standard_theme || id == R.id.checkbox1) {
            mCheckedWhich = "standard";
            updateUI();
        } else if (id == R.id.right_select || id == R.id.other_theme || id == R.id.checkbox2) {
            mCheckedWhich = "unbounded";
            updateUI();
        } else if (id == R.id.skip_theme) {
            // Favorite shortcuts are bound only while the Launcher is reachable; the view closes
            // with false either way.
            Launcher launcher = mLauncher.get();
            if (launcher != null) {
                OsUtil.bindFavoriteShortcut(launcher);
            }
            makeViewInvisible(false);
        }
    }

    public static String getCheckedWhich(ThemeShapeSelectView view) {
        return view.mCheckedWhich;
    }
}
