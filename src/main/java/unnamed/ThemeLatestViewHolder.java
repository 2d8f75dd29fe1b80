/*
 * Holds the views of a latest-grid cell; the constructor assigns none of the fields, so they are
 * null until assigned from outside this class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One cell of the latest themes grid (theme_latest_view_item). */
public final class ThemeLatestViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout descriptionContainer;
    public TextView themeName;
    public ImageView likeIcon;
    public TextView likeNum;
    public View likeButton;
    public ImageView imageView;
    public ImageView primeIcon;

    public ThemeLatestViewHolder(View itemView) {
        super(itemView);
    }
}
