/*
 * View holder built around a PlayerControlView; binding a row sets its text to the automatic track
 * selection string.
 */
package unnamed;

import androidx.media3.ui.PlayerControlView;

import newer.galaxya.launcher.R;

public final class TrackSelectionViewHolder extends ux3 {

  public final PlayerControlView playerView;


  public TrackSelectionViewHolder(PlayerControlView playerView) {
    super(playerView);
    this.playerView = playerView;
  }

  @Override
  public final void b(rx3 holder) {
    holder.a.setText(R.string.exo_track_selection_auto);
    throw null;
  }
}
