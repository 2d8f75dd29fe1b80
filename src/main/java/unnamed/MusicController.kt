package unnamed

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

/**
 * The music widget's play button: a tap sends play/pause to the playing media app, and the
 * button shows the playing state.
 */
class MusicController(val host: WidgetHost) {
    var playButton: ImageView? = null
    var songView: TextView? = null
    var singerView: TextView? = null

    fun bind() {
        val button = playButton ?: return
        val audio = host.hostContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        button.isSelected = audio.isMusicActive
        button.setOnClickListener {
            audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
            audio.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
            button.isSelected = !button.isSelected
        }
    }

    fun release() {
        playButton?.setOnClickListener(null)
    }
}
