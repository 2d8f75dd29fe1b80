/*
 * Handles the end of video playback in the preview screen. It detaches the display and calls
 * reset, which returns the player to its idle state. It then reattaches the activity's surface
 * holder, so the same SurfaceView stays bound to the player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

public final class LoopingCompletionListener implements MediaPlayer.OnCompletionListener {

    public final /* synthetic */ VideoPreviewActivity activity;

    public /* synthetic */ LoopingCompletionListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A null player is ignored.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.setDisplay(activity.surfaceView.getHolder());
        }
    }
}
