/*
 * Declares playback state queries plus prepare, start, stop and release calls.
 */
package unnamed;

public interface PlaybackControl extends BaseComponent {
   boolean isPlaying();

   void start();

   boolean isPaused();

   void stop();

   void prepare(SourceConfig source, OutputConfig output, long timestamp);

   void release();
}
