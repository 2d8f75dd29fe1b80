/*
 * Lets the user pick apps from a sorted copy of the launcher's full app list and returns the picks
 * to the calling activity. onCreate reads the intent extras, which choose one of two modes.
 * Package mode applies when a ';'-separated package string is passed, and component mode applies
 * when a ComponentName list is passed. ItemClick and isChecked test the same mode and update or
 * read mSelectPkgs or mSelectApps, while the adapter draws rows from mApps and isChecked. The done
 * button then builds a result according to the request code and finishes.
 */
package com.lanneto.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.setting.ToolBarActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import newer.galaxya.launcher.R;

import unnamed.LetterResolver;
import unnamed.PreferenceStore;
import unnamed.ErrorReporter;

public class ChoseAppsActivity extends ToolBarActivity {

    /**
     * Non-null only in package mode; ItemClick and isChecked test this field, not mSelectPkgs, to
     * decide the mode.
     */
    private String mOldPkgs;
    ArrayList<AppInfo> mApps;
    LauncherModel mModel;
    Drawable mDefaultDrawable;
    private LinearLayout mButtonLayout;
    /**
     * Package names for package mode, filled from mOldPkgs in onCreate and handed back as a string
     * list by returnPkgList.
     */
    final ArrayList<String> mSelectPkgs = new ArrayList<>();
    /**
     * Selected components for component mode; ItemClick edits this list in place, so the list read
     * from the intent is what gets returned.
     */
    ArrayList<ComponentName> mSelectApps;
    private int mRequestCode;
    String mTitle;
    private ListView mListView;
    public static final int NO_SELECTION = 0;

    private CheckBox hide_system_wide_checkbox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_activity);

        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mDefaultDrawable = app.getIconCache().getFullResDefaultActivityIcon();

        mOldPkgs = this.getIntent().getStringExtra("bound_selected_pkg");
        mSelectApps = this.getIntent().getParcelableArrayListExtra("bound_selected_apps");
        this.getIntent().getStringExtra("bound_filter_apps");
        // Defaults to 33 when the extra is missing.
        mRequestCode = this.getIntent().getIntExtra("bound_request_code", 33);
        mTitle = this.getIntent().getStringExtra("bound_activity_title");

        mListView = (ListView) findViewById(R.id.appList);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);

        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);

        // Only request code 33 offers the system-wide hide option, and only if the layout has that
        // row; otherwise the checkbox stays null and returnPkgList skips saving it.
        if (mRequestCode == 33) {
            View hide_system_wide_layout = findViewById(R.id.hide_system_wide);
            if (hide_system_wide_layout != null) {
                hide_system_wide_checkbox = (CheckBox) findViewById(R.id.hide_system_wide_checkbox);
                // The checkbox starts from the stored preference, which defaults to true when
                // unset.
                hide_system_wide_checkbox.setChecked(
                        PreferenceManager.getDefaultSharedPreferences(this)
                                .getBoolean("pref_hide_apps_system_wide", true));

                // A tap anywhere on the row toggles the checkbox, not only a tap on the box
                // itself.
                hide_system_wide_layout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hide_system_wide_checkbox.toggle();
                            }
                        });
            }
        }

        mSelectPkgs.clear();
        if (mOldPkgs != null) {
            // Example: "com.a;com.b" yields two entries, com.a and com.b.
            String[] ary = mOldPkgs.split(";");
            for (int i = 0; i < ary.length; i++) {
                mSelectPkgs.add(ary[i]);
            }
        }

        mButtonLayout.setVisibility(View.VISIBLE);
        Button btn = (Button) findViewById(R.id.done);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch that returns data sets the result before finish(), so the caller
                // receives it.
                switch (mRequestCode) {
                    case 33:
                        returnPkgList();
                        finish();
                        break;
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                        // Request codes 34 to 37 need at least two selected components; with
                        // fewer, a toast is shown and the screen stays open.
                        if (mSelectApps == null || mSelectApps.size() < 2) {
                            Toast.makeText(ChoseAppsActivity.this, R.string.new_drawer_folder_limit, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mSelectApps == null) {
                            setResult(RESULT_CANCELED);
                        } else {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("intent_key_apps", mSelectApps);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                        break;
                    // Codes 68 to 71 return the selection as one flattened string built by
                    // returnAppsStr.
                    case 68:
                    case 69:
                        returnAppsStr();
                        finish();
                        break;
                    case 70:
                    case 71:
                        returnAppsStr();
                        finish();
                        break;
                    // Unknown request codes close the screen without calling setResult.
                    default:
                        finish();
                        break;
                }
            }
        });

        // Sorting here and the clear() in onDestroy act on this cloned list object, not on the
        // model's list.
        mApps = (ArrayList<AppInfo>) mModel.mBgAllAppsList.data.clone();
        // Selected apps come first, the rest is ordered by title
        Collections.sort(mApps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                // A null on either side compares as equal, which leaves that pair's order to the
                // sort.
                if (lhs != null && rhs != null) {
                    // A Collator orders the titles by the default locale's rules rather than by
                    // raw character codes.
                    Collator collator = Collator.getInstance();

                    boolean l_selected;
                    boolean r_selected;
                    // mSelectPkgs is never null, so package names decide selection whenever that
                    // list holds entries. An empty package list falls through to mSelectApps, and
                    // with neither list every app counts as unselected.
                    if (mSelectPkgs != null && !mSelectPkgs.isEmpty()) {
                        if (mSelectPkgs.indexOf(lhs.componentName.getPackageName()) > -1) {
                            l_selected = true;
                        } else {
                            l_selected = false;
                        }

                        if (mSelectPkgs.indexOf(rhs.componentName.getPackageName()) > -1) {
                            r_selected = true;
                        } else {
                            r_selected = false;
                        }
                    } else if (mSelectApps != null && !mSelectApps.isEmpty()) {
                        if (mSelectApps.indexOf(lhs.componentName) > -1) {
                            l_selected = true;
                        } else {
                            l_selected = false;
                        }

                        if (mSelectApps.indexOf(rhs.componentName) > -1) {
                            r_selected = true;
                        } else {
                            r_selected = false;
                        }
                    } else {
                        l_selected = false;
                        r_selected = false;
                    }

                    // Example: if only lhs is selected it sorts first with -1, and if both or
                    // neither are selected the titles decide.
                    if (l_selected && !r_selected) {
                        return -1;
                    } else if (r_selected && !l_selected) {
                        return 1;
                    }

                    // Titles not starting with a Latin letter are resolved before comparing
                    String lhsTitle = lhs.title != null ? lhs.title.toString().trim() : "";
                    if (lhsTitle.length() == 0) {
                        lhsTitle = "";
                    } else {
                        // Only the first character is tested. A title starting with a digit or a
                        // non-Latin letter goes through LetterResolver before collation, while
                        // "Zoom" is compared as is.
                        if (!lhsTitle.substring(0, 1).matches("[a-zA-Z]+")) {
                            lhsTitle = LetterResolver.getInstance().resolve(lhsTitle);
                        }
                    }

                    String rhsTitle = rhs.title != null ? rhs.title.toString().trim() : "";
                    if (rhsTitle.length() == 0) {
                        rhsTitle = "";
                    } else {
                        if (!rhsTitle.substring(0, 1).matches("[a-zA-Z]+")) {
                            rhsTitle = LetterResolver.getInstance().resolve(rhsTitle);
                        }
                    }

                    int result = collator.compare(lhsTitle, rhsTitle);

                    if (result == 0) {
                        // Two labels are the same, so order by the component name
                        result = lhs.componentName.compareTo(rhs.componentName);
                    }
                    return result;
                } else {
                    return 0;
                }
            }
        });

        // The adapter is built after sorting and reads mApps directly, so the rows appear in the
        // sorted order.
        ChoseAppsActivity$SelectorAdapter adapter = new ChoseAppsActivity$SelectorAdapter(this);

        mListView.setAdapter(adapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mOldPkgs = null;
        // Clearing touches only the cloned list; setting it to null afterwards makes the adapter
        // report zero rows.
        mApps.clear();
        mApps = null;
        mDefaultDrawable = null;

        hide_system_wide_checkbox = null;
    }


    /**
     * Reads the AppInfo that the adapter stored as the row's tag. It flips that app's selection in
     * whichever mode is active and sets the row's checkbox to match.
     */
    public void ItemClick(View v) {
        AppInfo app = (AppInfo) v.getTag();

        CheckBox markCb = (CheckBox) v.findViewById(R.id.mark);
        boolean isSelected = isChecked(app.componentName);
        String pkg = app.componentName.getPackageName();

        if (isSelected) {
            if (mOldPkgs != null) {
                mSelectPkgs.remove(pkg);
            } else if (mSelectApps != null) {
                mSelectApps.remove(app.componentName);
            }
            markCb.setChecked(false);
        } else {
            if (mOldPkgs != null) {
                mSelectPkgs.add(pkg);
            } else if (mSelectApps != null) {
                mSelectApps.add(app.componentName);
            }
            markCb.setChecked(true);
        }
    }

    /**
     * Package mode matches by package name, so all apps of one package show the same state.
     * Component mode matches the exact ComponentName, and with neither mode nothing is checked.
     */
    public final boolean isChecked(ComponentName componentName) {
        if (mOldPkgs != null) {
            return mSelectPkgs.contains(componentName.getPackageName());
        } else if (mSelectApps != null) {
            return mSelectApps.contains(componentName);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the system-wide hide choice, but only when that row was shown, then returns
     * mSelectPkgs as a string list under "intent_key_apps".
     */
    public final void returnPkgList() {
        if (hide_system_wide_checkbox != null) {
            boolean hide_system_wide = hide_system_wide_checkbox.isChecked();

            PreferenceStore.of(this).put(
                    PreferenceStore.getName(this),
                    "pref_hide_apps_system_wide",
                    hide_system_wide
            );

        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("intent_key_apps", mSelectPkgs);
        setResult(RESULT_OK, intent);
    }


    public final void returnAppsStr() {
        if (mSelectApps != null) {

            Intent intent = new Intent();
            StringBuffer sb = new StringBuffer();
            if (mSelectApps != null) {
                for (ComponentName comp : mSelectApps) {
                    if (comp != null) {
                        // Each non-null component is flattened and followed by ';'. Two components
                        // give "pkgA/clsA;pkgB/clsB;" with a trailing separator, and an empty list
                        // gives an empty string.
                        sb.append(comp.flattenToString()).append(";");
                    }
                }
            }

            String componentList = sb.toString();
            intent.putExtra("intent_key_apps", componentList);

            setResult(RESULT_OK, intent);
        } else {
            // With no component list, the caller gets RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Starts the picker in component mode, because only the component list is passed, and the
     * request code decides what the done button returns. A null list is reported through
     * ErrorReporter and nothing is started.
     */
    public static void startActivityForComponentNameResult(Activity activity, ArrayList<ComponentName> list, String filterType, String title, int requestCode) {


        if (list != null) {
            Intent intent = new Intent(activity, ChoseAppsActivity.class);
            intent.putParcelableArrayListExtra("bound_selected_apps", list);
            intent.putExtra("bound_filter_apps", filterType);
            intent.putExtra("bound_request_code", requestCode);
            intent.putExtra("bound_activity_title", title);
            activity.startActivityForResult(intent, requestCode);
        } else {
            ErrorReporter.report("the param list cannot be null,you can make it a new ArrayList<ComponentName>() ");
        }
    }

    @Override
    public final void refreshThemeColor() {
        // The inherited theme color is set to 0 rather than computed.
        mThemeColor = 0;
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar shows the title passed as "bound_activity_title" only when one was given.
        if (mToolbar != null && mTitle != null) {
            mToolbar.setTitle(mTitle);
        }
        Button btn = (Button) findViewById(R.id.done);
        int defaultColor = ThemeColor.getThemeColor();
        // The done button is tinted only when the theme color is nonzero; otherwise it keeps its
        // default background.
        if (btn != null && defaultColor != 0) {
            ColorStateList doneTint = ColorStateList.valueOf(defaultColor);
            btn.setBackgroundTintList(doneTint);
        }
    }
}
