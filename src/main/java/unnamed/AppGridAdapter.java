package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * Cells of the kid zone's app grid: one per allowed app, then one more that opens the settings.
 * items is the list the grid view's owner fills, so it is read on every call.
 */
public final class AppGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList items;
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        return items.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.kidzone_app_grid_item, parent, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.kidzone_app_icon);
        TextView title = (TextView) view.findViewById(R.id.kidzone_app_title);
        if (position < items.size()) {
            AppItem item = (AppItem) items.get(position);
            icon.setImageDrawable(item.icon);
            title.setText(item.label);
        } else {
            icon.setImageResource(R.drawable.cat_settings);
            title.setText(R.string.kidzone_settings);
        }
        return view;
    }
}
