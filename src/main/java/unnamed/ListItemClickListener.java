/*
 * Casts the clicked AdapterView to ListView and does nothing else; attaching it to any other
 * AdapterView throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListView listView = (ListView) adapterView;
    }
}
