/*
 * Row holder for a player control view. It finds the main text, sub text and icon by id in the row
 * view, keeps the control view, and installs an ActionClickListener(15, this) as the row's click
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import newer.galaxya.launcher.R;

public final class TrackViewHolder extends androidx.recyclerview.widget.v {
    public final PlayerControlView controlView;
    public final TextView mainText;
    public final ImageView iconView;
    public final TextView subText;

    public TrackViewHolder(PlayerControlView playerControlView, View view) {
        super(view);
        this.controlView = playerControlView;
        // Below SDK level 26 the row is made focusable explicitly.
        if (MediaUtil.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.mainText = (TextView) view.findViewById(R.id.exo_main_text);
        this.subText = (TextView) view.findViewById(R.id.exo_sub_text);
        this.iconView = (ImageView) view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new ActionClickListener(15, this));
    }
}
