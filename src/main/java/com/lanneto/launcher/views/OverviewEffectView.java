/*
 * A RecyclerView grid that lists the desktop transition effects and tracks which one is applied.
 * The constructor builds the entries from three parallel resource arrays (icons, titles, effect
 * names), reads the stored effect name from LauncherPrefs, and attaches an EffectAdapter with a
 * GridLayoutManager. The adapter and its click listener read and change the current name through
 * the static accessors. resetPreviewItem commits the preview selection by saving it, resetting the
 * workspace effect and rebinding, while updateEffectName reloads the stored name and rebinds.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public class OverviewEffectView extends RecyclerView implements CustomPageAdapter$EffectPrimaryCallback {
    private final EffectAdapter adapter;
    private final ArrayList<PageEffectBean> beans = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Launcher launcher;
    /**
     * Name of the applied effect; the cell with this name shows the check mark.
     */
    private String effectName;
    private final int spanCount;
    /**
     * Name chosen for preview, saved only when resetPreviewItem finds a matching entry.
     */
    private String mPreviewSelectItemName;

    public OverviewEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverviewEffectView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Configuration configuration = context.getResources().getConfiguration();
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, giving one column in
        // landscape and two otherwise.
        this.spanCount = configuration.orientation == 2 ? 1 : 2;
        // The context must be a Launcher; any other context throws ClassCastException here.
        this.launcher = (Launcher) context;
        this.inflater = LayoutInflater.from(context);
        this.effectName = LauncherPrefs.getDesktopTransition(context);
        // The preview selection starts out equal to the stored effect.
        setPreviewSelectItem(this.effectName);
        Resources resources = this.getResources();
        TypedArray icons = resources.obtainTypedArray(R.array.pref_transition_effect_icons);
        String[] entries = this.getResources().getStringArray(R.array.pref_transition_effect_grid_entries);
        String[] values = this.getResources().getStringArray(R.array.pref_transition_effect_grid_values);
        // If the three arrays differ in length, no entries are built and the grid is empty; for
        // example 10 icons, 10 titles and 9 names give an empty list.
        if (icons.length() == entries.length && icons.length() == values.length) {
            for (int i = 0; i < icons.length(); ++i) {
                // An icon entry that is not a resource yields id 0.
                int ind = icons.getResourceId(i, 0);
                String title = entries[i];
                String name = values[i];
                PageEffectBean bean = new PageEffectBean();
                bean.iconId = ind;
                bean.title = title;
                bean.effectName = name;
                this.beans.add(bean);
            }
        }
        // The TypedArray must be recycled after reading and cannot be used afterwards.
        icons.recycle();
        this.adapter = new EffectAdapter(this);
        this.setAdapter(this.adapter);
        this.getContext();
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), this.spanCount);
        this.setLayoutManager(manager);
    }

    // Accessors used by the adapter and its click listener.
    public static ArrayList<PageEffectBean> getBeans(OverviewEffectView view) {
        return view.beans;
    }

    public static String getEffectName(OverviewEffectView view) {
        return view.effectName;
    }

    public static LayoutInflater getInflater(OverviewEffectView view) {
        return view.inflater;
    }

    public static Launcher getLauncher(OverviewEffectView view) {
        return view.launcher;
    }

    public static void setEffectName(OverviewEffectView view, String effectName) {
        view.effectName = effectName;
    }

    /**
     * Only records the name; preferences and the grid change when resetPreviewItem runs.
     */
    public void setPreviewSelectItem(String effectName) {
        this.mPreviewSelectItemName = effectName;
    }

    @Override
    public final boolean resetPreviewItem() {
        Workspace ws;
        EffectAdapter adapter = this.adapter;
        if (adapter != null) {
            OverviewEffectView view = adapter.overviewView;
            ArrayList<PageEffectBean> beans = view.beans;
            String name = view.effectName;
            // While the applied effect is "None", any preview choice is discarded by copying the
            // applied name over it, nothing is saved, and the result is false.
            if(TextUtils.equals(name, "None")) {
                view.mPreviewSelectItemName = view.effectName;
                return false;
            }
            // Linear search for the first entry named like the preview selection; a name matching
            // no entry leaves everything unchanged and returns false.
            for(int i = 0; i < beans.size(); ++i) {
                PageEffectBean item = beans.get(i);
                if(TextUtils.equals(view.mPreviewSelectItemName, item.effectName)) {
                    view.effectName = item.effectName;
                    LauncherPrefsHelper.putString(view.launcher, "pref_transition_effect", view.effectName);
                    ws = view.launcher.mWorkspace;
                    // The workspace is reset only after the new name has been saved.
                    ws.resetEffect(true);
                    // Rebinding every cell moves the check mark to the newly committed entry.
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rereads the stored effect, so the grid follows a preference changed elsewhere.
     */
    public final void updateEffectName() {
        this.effectName = LauncherPrefs.getDesktopTransition(this.getContext());

        this.adapter.notifyDataSetChanged();
    }
}
