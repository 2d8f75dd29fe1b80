/*
 * Handles the end of a ripple tap for three welcome-guide screens, switching on the type passed
 * in. Type 0 reads the ThemeChooseView selection, queues the matching wallpaper, broadcasts an
 * apply-theme intent to this app's own package, then posts the view's removal with a true result.
 * Type 1 saves the chosen AssistantChooseView item as the current assistant preference. Any other
 * type finishes a LauncherLoadingTermsView: it clears a first-run preference, starts a background
 * task, notifies the view's listener and detaches the view.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.views.RippleView$OnRippleCompleteListener;
import com.welrovan.live2dndk.setting.AssistantItem;
import com.welrovan.live2dndk.setting.AssistantItemHelper;
import com.welrovan.live2dndk.setting.AssistantSetting;

import newer.galaxya.launcher.R;

import org.json.JSONObject;

import unnamed.PreferenceStore;

// Shared ripple listener; the type selects which welcome view hosts it.
final class ThemeChooseView$1 implements RippleView$OnRippleCompleteListener {
    /**
     * The view this listener was built for. onComplete casts it to the class that the type
     * implies, so a mismatched pair throws ClassCastException.
     */
    final RelativeLayout host;
    public final int type;

    public ThemeChooseView$1(RelativeLayout host, int type) {
        this.type = type;
        this.host = host;
    }

    public final void onComplete() {
        switch (type) {
            case 0:
                {
                    ThemeChooseView view = (ThemeChooseView) host;
                    String mThemePkg = "";
                    String mThemeFile = "";
                    String mThemeName = "";
                    // ThemeChooseView only ever sets its selection to 0 or 1, so one branch runs.
                    // With any other value the intent would carry three empty strings and no
                    // wallpaper would be queued.
                    if (ThemeChooseView.getCheckedWhich(view)
                            == ThemeChooseView.CHECKED_THEME_DEFAULT) {
                        mThemePkg = "newer.galaxya.launcher.sy";
                        mThemeFile = "";
                        mThemeName = view.getResources().getString(
                                R.string.theme_secondary_yuan);
                        // applyWallpaper only queues the change on the Launcher; the wallpaper is
                        // not set here.
                        ThemeChooseView.applyWallpaper(view, R.drawable.wallpaper1);
                    } else if (ThemeChooseView.getCheckedWhich(view) == 1) {
                        mThemePkg = "newer.galaxya.launcher.animal_bold_line";
                        mThemeFile = "";
                        mThemeName = view
                                .getResources()
                                .getString(R.string.theme_galaxy_animal);
                        ThemeChooseView.applyWallpaper(view, R.drawable.wallpaper3);
                    }
                    Intent intent = new Intent("newer.galaxya.launcher.ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_FILE_NAME", mThemeFile);
                    intent.putExtra("EXTRA_THEME_PKG", mThemePkg);
                    intent.putExtra("EXTRA_THEME_NAME", mThemeName);
                    // Limiting the broadcast to this app's package means only receivers inside the
                    // same app get the theme choice.
                    intent.setPackage(view.getContext().getPackageName());
                    view.getContext().sendBroadcast(intent);
                    // Posting defers removal until after this callback returns, and true tells the
                    // listener a theme was applied rather than skipped.
                    view.post(new ThemeChooseView$3(view, true));
                    return;
                }
            case 1:
                {
                    AssistantChooseView view = (AssistantChooseView) host;
                    AssistantItem item = null;
                    // If the selection is neither 0 nor 1, item stays null and nothing is saved.
                    if (AssistantChooseView.getCheckedWhich(view) == 0) {
                        item = AssistantChooseView.getFirstAssistant(view);
                    } else if (AssistantChooseView.getCheckedWhich(view) == 1) {
                        item = AssistantChooseView.getSecondAssistant(view);
                    }
                    if (item != null) {
                        view.makeViewInvisible(item, true);
                        // The item is serialized to JSON and stored as a string preference.
                        JSONObject assistantJson = AssistantItemHelper.getAssistantItemJsonObject(item);
                        AssistantSetting.setPrefAssistantCurrent(
                                view.getContext(), assistantJson.toString());
                    }
                    return;
                }
            default:
                {
                    LauncherLoadingTermsView view = (LauncherLoadingTermsView) host;
                    Launcher launcher = (Launcher) LauncherLoadingTermsView.getLauncherRef(view).get();
                    // The companion view is shown only while the Launcher is still reachable
                    // through the weak reference.
                    if (launcher != null) {
                        LauncherLoadingTermsView.getBrother(view).setVisibility(View.VISIBLE);
                    }
                    Context context = LauncherApplication.getContext();
                    PreferenceStore.get(context)
                            .putBoolean(
                                    PreferenceStore.getPrefs(context),
                                    "pref_first_run_welcome",
                                    false);
                    Utilities.THREAD_POOL_EXECUTOR.execute(
                        new LauncherLoadingTermsView$1$1()
                    );
                    ViewGroup parent = (ViewGroup) view.getParent();
                    // With no parent, the listener is not notified and the view keeps its
                    // visibility. The preference write and background task above have already
                    // happened.
                    if (parent == null) return;
                    view.setVisibility(View.GONE);
                    // Unlike ThemeChooseView$3, the listener runs before the view is removed from
                    // its parent.
                    view.mOnCompleteListener.onComplete();
                    parent.removeView(view);
                    return;
                }
        }
    }
}
