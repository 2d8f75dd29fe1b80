/*
 * Handles a tap on one transition-effect entry. It sets the entry's effect name on the overview
 * view, saves it under pref_transition_effect, resets the workspace effect and notifies the
 * adapter so the list redraws its selection.
 */
package com.lanneto.launcher.views;

import android.view.View;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.util.OsUtil;

import unnamed.LauncherFlags;

public final class TransitionEffectClickListener implements View.OnClickListener {

    public final EffectAdapter effectAdapter;
    public final PageEffectBean pageEffectBean;

    public TransitionEffectClickListener(EffectAdapter effectAdapter, PageEffectBean pageEffectBean) {
        this.effectAdapter = effectAdapter;
        this.pageEffectBean = pageEffectBean;
    }

    @Override
    public final void onClick(View view) {
        EffectAdapter effectAdapter = this.effectAdapter;
        PageEffectBean pageEffectBean = this.pageEffectBean;
        OverviewEffectView overview = effectAdapter.overviewView;

        OverviewEffectView.setEffectName(overview, pageEffectBean.effectName);
        // The saved value is read back through getEffectName, so setEffectName must run first.
        LauncherPrefsHelper.putString(OverviewEffectView.getLauncher(overview), "pref_transition_effect", OverviewEffectView.getEffectName(overview));
        Workspace currentWorkspace = OverviewEffectView.getLauncher(overview).mWorkspace;

        currentWorkspace.resetEffect(true);
        effectAdapter.notifyDataSetChanged();
        // LauncherFlags.flag is set only when IS_ANIME_LAUNCHER is false and OsUtil.isPrimeUser
        // returns false for this launcher.
        if (!Utilities.IS_ANIME_LAUNCHER) {
            if (!OsUtil.isPrimeUser(OverviewEffectView.getLauncher(overview))) {
                LauncherFlags.flag = true;
            }
        }
    }
}
