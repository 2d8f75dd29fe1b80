package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

/** A holder for a list item with a text and a check view. */
public final class TrackViewHolder2 extends RecyclerView.ViewHolder {

  public final View checkView;
  public final TextView textView;

  /**
   * The layout must hold exo_text as a TextView, or the cast throws. checkView is null if
   * exo_check is absent.
   */
  public TrackViewHolder2(View itemView) {
    super(itemView);
    if (Build.VERSION.SDK_INT < 26) {
      // Make the item focusable on API levels below 26.
      itemView.setFocusable(true);
    }
    textView = (TextView) itemView.findViewById(R.id.exo_text);
    checkView = itemView.findViewById(R.id.exo_check);
  }

}
