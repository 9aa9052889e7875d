package unnamed;

/**
 * The work that the lifecycle hands to the background, run once.
 */
public class BackgroundTask {
    private static Runnable task = null;

    public static synchronized void setTask(Runnable work) {
        task = work;
    }

    public static void execute() {
        Runnable work;
        synchronized (BackgroundTask.class) {
            work = task;
            task = null;
        }
        if (work != null) {
            work.run();
        }
    }
}
