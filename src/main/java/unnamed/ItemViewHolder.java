/*
 * Wraps a RecyclerView row view: the one-argument constructor looks up the row's image and title
 * views by id, while the two-argument one only passes the view up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
        ImageView image = (ImageView) view.findViewById(R.id.image);

        TextView title = (TextView) view.findViewById(R.id.title);
    }

    public ItemViewHolder(View view, int type) {
        super(view);
    }
}
