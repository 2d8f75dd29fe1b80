package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs network requests and other slow tasks off the main thread, on one shared pool.
 */
public final class HttpRequestExecutor {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private HttpRequestExecutor() {
    }

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }
}
