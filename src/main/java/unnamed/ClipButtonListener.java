/*
 * Click handler for the video clip screen; mode 0 validates the chosen clip range and starts frame
 * extraction, and any other mode acts as a back press. For an export it works out an output size,
 * either the source size or a crop to the device's real screen aspect ratio. It reads a frame rate
 * from the video's metadata. It then fills a FrameExtractor with the activity's paths, URI,
 * resolver, range and a TaggedWrapper listener. The extraction itself runs on the extractor's
 * single-thread executor, so the click returns at once while the progress views stay visible.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.videoclip.VideoClipActivity;

import java.util.Objects;

import java.util.concurrent.Executors;

import newer.galaxya.launcher.R;

public final class ClipButtonListener implements View.OnClickListener {
    public final /* synthetic */ int mode;

    public /* synthetic */ ClipButtonListener(VideoClipActivity videoClipActivity, int i) {
        this.mode = i;
        this.activity = videoClipActivity;
    }

    public final /* synthetic */ VideoClipActivity activity;

    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                long clipStart = activity.clipStartMs;
                long clipEnd = activity.clipEndMs;
                long duration = activity.durationMs;
                // The clip is accepted only if the video length is known and the range lies inside
                // it and spans 3 to 30 seconds; for example start 5000 and end 40000 spans 35000
                // ms and shows the toast, while start 1000 and end 5000 passes.
                if (duration > 0 && clipEnd <= duration && clipStart >= 0 && clipEnd <= 30000 + clipStart && clipEnd >= 3000 + clipStart) {
                    activity.getBinding().progressMask.setVisibility(View.VISIBLE);
                    activity.getBinding().progressView.setVisibility(View.VISIBLE);
                    // Handed to the extractor as its handler; the Objects.toString call below does
                    // not change it.
                    MultiPurposeHandler mainThreadHandler = new MultiPurposeHandler(18);
                    int width = 0, height = 0;
                    // In fit-screen mode the video is cropped to the screen's aspect ratio, taken
                    // from getRealSize, which includes system bar areas.
                    if (activity.fitScreen) {
                        Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        String videoPath = activity.getVideoPath();
                        Point originalSize = ClipSizeCalculator.getVideoSize(activity, activity.videoUri, videoPath);
                        float displayAspectRatio = (float) point.x / point.y;
                        width = originalSize.x;
                        height = originalSize.y;
                        float originalAspectRatio = (float) width / height;
                        // A screen wider than the video keeps the width and shortens the height; a
                        // narrower screen keeps the height and narrows the width. For example, a
                        // 1080x2400 screen has ratio 0.45 and a 1920x1080 video has ratio about
                        // 1.78, so the width becomes (int)(0.45*1080) = 486 and the height stays
                        // 1080.
                        if (displayAspectRatio > originalAspectRatio) {
                            height = (int) (width / displayAspectRatio);
                        } else if (displayAspectRatio < originalAspectRatio) {
                            width = (int) (displayAspectRatio * height);
                        }
                        // the encoder needs even dimensions
                        if (width % 2 != 0) width--;
                        if (height % 2 != 0) height--;
                    } else {
                        // Without fit-screen the output keeps the source video's own dimensions.
                        String videoPath2 = activity.getVideoPath();
                        Point outputSize = ClipSizeCalculator.getVideoSize(activity, activity.videoUri, videoPath2);
                        width = outputSize.x;
                        height = outputSize.y;
                    }
                    String videoPath3 = activity.getVideoPath();
                    Uri videoUri = activity.videoUri;
                    // Stays 0 if the metadata cannot be read or parsed, since any exception in the
                    // try block is only printed.
                    int videoFps = 0;
                    MediaMetadataRetriever retriever = null;
                    try {
                        retriever = new MediaMetadataRetriever();
                        // The content URI takes precedence over the file path when both exist.
                        if (videoUri != null) {
                            retriever.setDataSource(activity, videoUri);
                        } else {
                            retriever.setDataSource(videoPath3);
                        }
                        long durationMs = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        long frameCount = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
                        // durationMs/frameCount is whole-number division before the float
                        // division, so 10000 ms over 300 frames gives 33, and 1000/33.0 gives 30.
                        // A frame count above the duration makes the divisor 0, and the float
                        // result is infinite, which casts to Integer.MAX_VALUE; a frame count of 0
                        // throws and is caught.
                        videoFps = (int) (1000.0f / (durationMs / frameCount));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    } finally {
                        if (retriever != null) {
                            try { retriever.release(); } catch (Exception e4) {}
                        }
                    }
                    activity.getVideoPath();
                    activity.getOutputPath();
                    // Clamps to 24..60 fps, so a failed read (0) becomes 24 and the MAX_VALUE case
                    // becomes 60.
                    int finalFps = Math.min(60, Math.max(videoFps, 24));
                    FrameExtractor extractor = new FrameExtractor(activity.getVideoPath(), activity.getOutputPath());
                    extractor.frameRate = finalFps;
                    ContentResolver resolver = activity.getContentResolver();
                    Uri inputUri = activity.videoUri;
                    extractor.contentResolver = resolver;
                    extractor.context = activity;
                    extractor.inputUri = inputUri;
                    extractor.handler = mainThreadHandler;
                    Objects.toString(mainThreadHandler);
                    extractor.outputMode = 2;
                    // Width and height come from whichever branch ran above, so in fit-screen mode
                    // they are already rounded down to even values.
                    extractor.outputSize = new Dimensions(width, height);
                    long startMs = activity.clipStartMs;
                    long endMs = activity.clipEndMs;
                    extractor.startMs = startMs;
                    extractor.endMs = endMs;
                    // The TaggedWrapper holds the activity as the extractor's listener for the
                    // run.
                    extractor.listener = new TaggedWrapper(16, activity);
                    // The executor is created lazily once per extractor.
                    if (extractor.executor == null) {
                        extractor.executor = Executors.newSingleThreadExecutor();
                    }
                    // The extraction starts here, after every field above is set, so the order of
                    // assignments before this call matters.
                    extractor.executor.execute(new DeferredActionRunner(10, extractor));
                } else {
                    // An invalid range leaves the progress views untouched and only shows a short
                    // toast.
                    Toast.makeText(activity, activity.getString(R.string.toast_time_not_correct), Toast.LENGTH_SHORT).show();
                }
            }
            // Every mode other than 0 routes to the activity's back handling.
            default -> {
                int state = VideoClipActivity.sState;
                activity.onBackPressed();
            }
        }
    }
}
