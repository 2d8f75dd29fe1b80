/*
 * Holds a RecyclerView row view plus public container, title and icon fields that the constructor
 * leaves null for other code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public TextView title;
    public ImageView icon;

    public ItemViewHolder2(View view) {
        super(view);
    }
}
