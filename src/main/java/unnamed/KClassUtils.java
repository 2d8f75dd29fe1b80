package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared helpers of the launcher.
 */
public final class KClassUtils {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private KClassUtils() {
    }

    /**
     * Runs task on a background thread, then done on that same thread once task has returned.
     * A null done is skipped.
     */
    public static void execute(Runnable task, Runnable done) {
        sExecutor.execute(() -> {
            task.run();
            if (done != null) {
                done.run();
            }
        });
    }

    /**
     * Whether an interstitial may be shown now. The ad layer here is a stand-in that never loads
     * an ad (stubs/unnamed/Analytics), so the answer is always no.
     */
    public static boolean canShowAd(Activity activity) {
        return false;
    }

    /**
     * Called after an interstitial was shown. The ad layer here is a stand-in that never loads an
     * ad (stubs/unnamed/Analytics), so there is nothing to record.
     */
    public static void onAdShown(Activity activity) {
    }

    /** Closes the stream; a null stream or a failure to close is ignored. */
    public static void closeOutput(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes the stream; a null stream or a failure to close is ignored. */
    public static void closeInput(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
