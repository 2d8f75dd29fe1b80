/*
 * RecyclerView row holder that finds the game box title TextView once, when the row is created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class GameBoxViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public GameBoxViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.game_box_title_text);
    }

}
