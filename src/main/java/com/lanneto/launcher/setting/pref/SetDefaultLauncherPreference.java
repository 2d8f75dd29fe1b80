/*
 * Shows a settings row whose warning icon is visible only while the app is not the default
 * launcher, and tints the row's arrow. The flag is kept in a field so it can be set before or
 * after the row's view is bound.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import newer.galaxya.launcher.R;

public class SetDefaultLauncherPreference extends Preference {

    private boolean mIsDefaultLauncher;

    /**
     * Taken from the bound row view and null until onBindView runs, so until then
     * setIsDefaultLauncher only records the flag.
     */
    private View mAttentionView;

    public SetDefaultLauncherPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetDefaultLauncherPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mAttentionView = view.findViewById(R.id.setting_exclamation);
        // Applies the stored flag to the newly bound view, so a value set before binding still
        // shows.
        setIsDefaultLauncher(mIsDefaultLauncher);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        View rightArrow = view.findViewById(R.id.right_arrow);
        if (rightArrow instanceof ImageView) {
            // A single empty state set matches every view state, so the arrow gets one color
            // whether it is pressed, focused or disabled.
            ColorStateList tintList = new ColorStateList(new int[][]{
                    new int[0]
            }, new int[]{
                    getContext().getResources().getColor(R.color.set_default_launcher_text_color)
            });
            ((ImageView) rightArrow).setImageTintList(tintList);
        }
        return view;
    }

    public void setIsDefaultLauncher(boolean isDefaultLauncher) {
        this.mIsDefaultLauncher = isDefaultLauncher;
        if (mAttentionView != null) {
            mAttentionView.setVisibility(isDefaultLauncher ? View.GONE : View.VISIBLE);
        }
    }
}
