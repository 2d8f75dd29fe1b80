package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One game-box row: two game images, each with its play label. GameBoxAdapter fills the views
 * after inflating the row.
 */
public final class GameViewHolder extends RecyclerView.ViewHolder {
    public View imageContainer;
    public ImageView background1;
    public TextView play1;
    public ImageView background2;
    public TextView play2;

    public GameViewHolder(View itemView) {
        super(itemView);
    }
}
