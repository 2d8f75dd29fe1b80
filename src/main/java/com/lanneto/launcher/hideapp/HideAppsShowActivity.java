/*
 * Lists a chosen set of apps in a paged grid and lets the user edit that set, in one of two modes
 * picked by the extra request code. In mode 1001, the set is the hidden apps, stored as a
 * ';'-separated package string. In mode 1002, the set is the private-folder apps, stored as a
 * component-name string. onCreate loads the stored string and wires the buttons, then initAll
 * parses the string into the grid view, which reports the resulting app count back through
 * onAppChange. The edit button opens ChoseAppsActivity, and onActivityResult saves the returned
 * selection and calls initAll again.
 */
package com.lanneto.launcher.hideapp;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneto.launcher.ChoseAppsActivity;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.util.OsUtil;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class HideAppsShowActivity extends ToolBarActivity {
    /**
     * Read from preferences in onCreate. Kept static so it can be read without an instance.
     */
    public static boolean isHideAppsShow;
    /**
     * The raw stored selection for the current mode: a package list joined with ';' in mode 1001,
     * or a component-name string in mode 1002.
     */
    private String appsPrefStr;
    private SimpleHideAppsView mHideAppsView;
    private TextView tvTip;
    private ArrayList<String> mShowPkgs = new ArrayList();
    private ArrayList<ComponentName> mShowComs = new ArrayList();
    /**
     * Selects the mode. It starts at 1001, is overwritten from the launching intent in onCreate,
     * and is reset by onActivityResult to match whichever picker returned.
     */
    private int mRequestCode = 1001;

    /**
     * Rebuilds the grid from appsPrefStr. skipInitApps true refilters the app list but does not
     * recompute the page count or repost the page rebuild.
     */
    private void initAll(boolean skipInitApps) {
        int requestCode = this.mRequestCode;
        if (requestCode != 1001) {
            if (requestCode == 1002) {
                this.mShowComs = OsUtil.getComponentNameList(this.appsPrefStr);
                SimpleHideAppsView hideAppsView = this.mHideAppsView;
                if (hideAppsView != null) {
                    hideAppsView.initShowAppsFromComs(this.mShowComs);
                }
            }
        } else {
            ArrayList<String> showPkgs = this.mShowPkgs;
            // onDestroy nulls this list, so it is recreated here rather than cleared.
            if (showPkgs == null) {
                this.mShowPkgs = new ArrayList();
            } else {
                showPkgs.clear();
            }
            if (this.appsPrefStr != null) {
                // For example, "a.b;c.d;" splits into "a.b" and "c.d", because split drops
                // trailing empty strings. Empty entries from ";;" are skipped below.
                String[] pkgs = this.appsPrefStr.split(";");
                for (int i = 0; i < pkgs.length; ++i) {
                    String pkg = pkgs[i];
                    if (pkg == null || pkg.isEmpty()) continue;
                    this.mShowPkgs.add(pkgs[i]);
                }
            }
            if (this.mHideAppsView != null) {
                this.mHideAppsView.initShowAppsFromPkgs(this.mShowPkgs);
            }
        }
        // initApps must run after the list is filled, because it sizes the pages from the number
        // of matched apps.
        if (this.mHideAppsView != null && !skipInitApps) {
            this.mHideAppsView.initApps();
        }
    }

    /**
     * Marks the hidden-apps screen as showing, then opens it in mode 1001.
     */
    public static void startActivity(Activity activity) {
        Context context = activity;
        PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getDefaultPrefsName(context), "pref_hide_apps_isshowing", true);
        Intent intent = new Intent(activity, HideAppsShowActivity.class);
        intent.putExtra("extra_request_code", 1001);
        activity.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or a missing result leaves the stored selection and the grid
        // unchanged.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        // Request 33 is the hidden-apps picker launched by the edit button.
        if (requestCode == 33) {
            this.mRequestCode = 1001;
            // Each package gets a trailing ';', so ["a","b"] becomes "a;b;", and an empty
            // selection becomes "".
            StringBuffer joinedPkgs = new StringBuffer();
            ArrayList<String> selectedPkgs = intent.getStringArrayListExtra("intent_key_apps");
            for (String pkg : selectedPkgs) {
                joinedPkgs.append(pkg);
                joinedPkgs.append(";");
            }
            String pkgs = joinedPkgs.toString();
            try {
                LauncherPrefsHelper.setHideAppsPkg(this, pkgs);
                // The first apps hidden bring the guide to the gesture that reopens them.
                if (!pkgs.isEmpty() && !PreferenceStore.getInstance(this).getBoolean(PreferenceStore.getPrefsName(this),
                        "pre_already_show_hide_app_guide_page", false)) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean("pre_need_show_hide_app_guide_page", true).apply();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.appsPrefStr = pkgs;
            this.initAll(false);
            return;
        }
        // Request 69 is the private-folder picker. Its string is stored and parsed unchanged.
        if (requestCode == 69) {
            this.mRequestCode = 1002;
            String apps = intent.getStringExtra("intent_key_apps");
            PreferenceStore.getInstance(this).putString(PreferenceStore.getDefaultPrefsName(this), "pref_common_enable_private_folder_apps", apps);
            this.appsPrefStr = apps;
            this.initAll(false);
        }
    }

    /**
     * Called by SimpleHideAppsView after each refilter. The empty-list tip is shown only when the
     * count is 0 (VISIBLE) and hidden otherwise (GONE).
     */
    public final void onAppChange(int appCount) {
        View tipView = this.tvTip;
        int visibility = appCount == 0 ? 0 : 8;
        tipView.setVisibility(visibility);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hide_apps_show_activity_layout);
        // A missing extra falls back to hidden-apps mode.
        this.mRequestCode = this.getIntent().getIntExtra("extra_request_code", 1001);
        isHideAppsShow = PreferenceManager.getDefaultSharedPreferences((Context)this).getBoolean("pref_hide_apps_isshowing", false);
        if (this.getResources().getConfiguration().orientation != 2) {
            Display display = this.getWindowManager().getDefaultDisplay();
            display.getMetrics(new DisplayMetrics());
            int width = display.getWidth();
            width *= width;
            int height = display.getHeight();
            height *= height;
            Math.sqrt(width + height);
        }
        this.mHideAppsView = (SimpleHideAppsView)this.findViewById(R.id.hide_app_viewgroup);
        this.mHideAppsView.setOnAppChangeListener(this);
        // This must be assigned before initAll runs, because the view calls onAppChange during
        // initialisation and onAppChange uses tvTip directly.
        this.tvTip = (TextView)this.findViewById(R.id.tv_no_app_tip);
        int requestCode = this.mRequestCode;
        if (requestCode != 1001) {
            // Private-folder mode changes the title and reads its component string, defaulting to
            // "" when nothing is stored.
            if (requestCode == 1002) {
                ((TextView)this.findViewById(R.id.hide_apps_show_title)).setText(R.string.editmode_private_folder_title);
                this.appsPrefStr = PreferenceManager.getDefaultSharedPreferences((Context)this).getString("pref_common_enable_private_folder_apps", "");
            }
        } else {
            this.appsPrefStr = LauncherPrefsHelper.getHideAppsPkg(this);
        }
        // The parent layout holds the page indicator that the grid updates while scrolling.
        RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.hide_apps_linearlayout);
        if (layout != null) {
            this.mHideAppsView.setParentView(layout);
        }
        ImageView editButton = (ImageView)this.findViewById(R.id.hide_app_edit_button);
        editButton.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                // The mode is read at click time, so a mode set by onActivityResult is honoured.
                int requestCode = HideAppsShowActivity.this.mRequestCode;
                if (requestCode != 1001) {
                    if (requestCode == 1002) {
                        HideAppsShowActivity activity = HideAppsShowActivity.this;
                        // Passes the current component list as the preselection and expects the
                        // result under request 69.
                        ChoseAppsActivity.startActivityForComponentNameResult(activity, activity.mShowComs, null, activity.getString(R.string.pref_common_select_application_title), 69);
                    }
                    return;
                } else {
                    HideAppsShowActivity activity = HideAppsShowActivity.this;
                    // The current package string is sent as the preselection, and 33 is sent both
                    // as an extra and as the result request code.
                    String selectedPkgs = activity.appsPrefStr;
                    String title = activity.getString(R.string.select_app_to_hide);
                    Intent intent = new Intent(activity, ChoseAppsActivity.class);
                    intent.putExtra("bound_selected_pkg", selectedPkgs);
                    intent.putExtra("bound_request_code", 33);
                    intent.putExtra("bound_activity_title", title);
                    activity.startActivityForResult(intent, 33);
                    return;
                }
            }
        });
        // The info dialog is offered only in hide-apps mode. In private-folder mode the button is
        // hidden.
        ImageView notifyButton = (ImageView)this.findViewById(R.id.hide_app_notify_button);
        requestCode = this.mRequestCode;
        if (requestCode != 1001) {
            if (requestCode == 1002) {
                notifyButton.setVisibility(View.GONE);
            }
        } else {
            notifyButton.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(HideAppsShowActivity.this, R.style.LibTheme_MD_Dialog);
                    builder.setTitle(R.string.hide_apps_notify_dialog_title);
                    builder.setMessage(R.string.hide_apps_notify_dialog_content);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener(){

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.cancel, null);
                    HideAppsShowActivity activity = HideAppsShowActivity.this;
                    // The corner radius is applied only when the builder's background is shaped.
                    Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(activity.getResources().getDimension(R.dimen.theme_card_round_corner));
                    }
                    builder.show();
                }

            });
        }
        // The view listener and the tip are set up by this point, so the first count report can
        // update the tip.
        this.initAll(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The lists are nulled after clearing, which is why initAll and the view's init methods
        // recreate them on null.
        this.mShowPkgs.clear();
        this.mShowPkgs = null;
        this.mShowComs.clear();
        this.mShowComs = null;
        // Reaches the view's package-visible list directly, so the view's app list is emptied
        // along with the activity's.
        this.mHideAppsView.mShowApps.clear();
        this.mHideAppsView.mShowApps = null;
        this.mHideAppsView.removeAllViewsInLayout();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Refilters the app list from the stored string without recomputing pages.
     */
    public final void resetInitApps() {
        this.initAll(true);
    }

    @Override
    public final void setupWindowInsets(View view, boolean consume) {
        super.setupWindowInsets(this.findViewById(R.id.root_view), true);
    }

}
