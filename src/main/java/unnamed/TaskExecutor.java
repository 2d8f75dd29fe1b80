package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Defers work to a later turn of the main thread, so callers may touch views in it.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    /** Runs task on the main thread after the current work, then done (if not null). */
    public static void async(Runnable task, Runnable done) {
        new Handler(Looper.getMainLooper()).post(() -> {
            task.run();
            if (done != null) {
                done.run();
            }
        });
    }
}
