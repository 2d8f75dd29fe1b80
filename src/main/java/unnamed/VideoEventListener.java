/*
 * Callbacks for video start, play, pause and end, and for changes to mute.
 */
package unnamed;

/**
 * 视频播放事件监听接口
 * */
public interface VideoEventListener {
    void onVideoStart();
    void onVideoPlay();
    void onVideoPause();
    void onVideoEnd();
    void onVideoMute(boolean mute);
}
