/*
 * Backs the app list of ChoseAppsActivity. It reads the activity's mApps list on every call and
 * inflates or reuses one row per app. Each row gets the app's title, its icon and a check mark
 * taken from the activity's isChecked.
 */
package com.lanneto.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

final class ChoseAppsActivity$SelectorAdapter extends BaseAdapter {
    final ChoseAppsActivity activity;

    public ChoseAppsActivity$SelectorAdapter(ChoseAppsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Since mApps is read on every call, the list shows no rows once onDestroy sets it to
        // null.
        return activity.mApps != null ? activity.mApps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return activity.mApps != null ? activity.mApps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
        }

        ArrayList<AppInfo> mApp = activity.mApps;
        // Without an app list the row is returned unfilled, as freshly inflated or as recycled.
        if (mApp == null) {
            return view;
        }

        AppInfo app = mApp.get(position);

        ImageView appIcon = (ImageView) view.findViewById(R.id.icon);
        CheckBox markCb = (CheckBox) view.findViewById(R.id.mark);
        TextView appName = (TextView) view.findViewById(R.id.appName);

        appName.setText(app.title);

        // A recycled bitmap cannot be drawn, so both null and recycled icons fall back to the
        // activity's default drawable.
        if (app.iconBitmap == null || app.iconBitmap.isRecycled()) {
            appIcon.setImageDrawable(activity.mDefaultDrawable);
        } else {
            appIcon.setImageBitmap(app.iconBitmap);
        }

        markCb.setChecked(activity.isChecked(app.componentName));

        // ChoseAppsActivity.ItemClick reads this tag to find which app a tapped row stands for.
        view.setTag(app);

        return view;
    }

}
