/*
 * Serves entries to an AdapterView as one TextView per row, showing String.valueOf of the entry,
 * so a null entry shows as "null". A row is reused only when the recycled view is a TextView;
 * otherwise a new one is built from context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A plain text list of menu entries. */
public final class MenuAdapter extends BaseAdapter {
    public Context context;
    public List items;

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getItem and getView from being called until
        // items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
