package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.views.RippleView;

import java.lang.ref.WeakReference;

import newer.galaxya.launcher.R;

/**
 * First page of the welcome guide: the terms of service and privacy policy. Tapping the terms
 * line opens them; the go ripple accepts them through ThemeChooseView$1 with type 2, which clears
 * pref_first_run_welcome, shows the launcher's layer again and removes this page.
 */
public class LauncherLoadingTermsView extends RelativeLayout implements Insettable {

    /**
     * Told once the terms are accepted, just before the page is removed.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    private WeakReference<Launcher> mLauncher = new WeakReference<>(null);
    /**
     * The launcher's layer hidden while this page is shown.
     */
    private View mBrother;
    public OnCompleteListener mOnCompleteListener;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RippleView go = findViewById(R.id.ripple_go);
        go.setOnRippleCompleteListener(new ThemeChooseView$1(this, 2));
        View terms = findViewById(R.id.terms_text);
        if (terms != null) {
            terms.setOnClickListener(v -> handleClick(this));
        }
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    /**
     * Hides the given layer until the terms are accepted.
     */
    public final void setBrother(View view) {
        mBrother = view;
        mBrother.setVisibility(GONE);
    }

    @Override
    public final void setInsets(Rect rect) {
    }

    /**
     * Opens the terms of service page.
     */
    public static void handleClick(LauncherLoadingTermsView view) {
        Intent intent = new Intent().setClassName(view.getContext(), "com.lanneto.launcher.setting.HelpActivity");
        intent.putExtra("switch_webview_select", 206);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /**
     * The hidden layer, shown again on accept.
     */
    public static View getBrother(LauncherLoadingTermsView view) {
        return view.mBrother;
    }

    public static WeakReference<Launcher> getLauncherRef(LauncherLoadingTermsView view) {
        return view.mLauncher;
    }
}
