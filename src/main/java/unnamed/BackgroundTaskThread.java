/*
 * Runs the static BackgroundTask.execute on a separate thread once the thread is started.
 */
package unnamed;

import com.zerog.ia.installer.LifeCycleManager;

public class BackgroundTaskThread extends Thread {
    private final LifeCycleManager manager;

    public BackgroundTaskThread(LifeCycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BackgroundTask.execute();
    }
}
