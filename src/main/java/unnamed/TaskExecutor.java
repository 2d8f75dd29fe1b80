package unnamed;

/**
 * Runs work off the main thread.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    /** Runs task on the background thread, then done (if not null) after it. */
    public static void async(Runnable task, Runnable done) {
        KClassUtils.execute(task, done);
    }
}
