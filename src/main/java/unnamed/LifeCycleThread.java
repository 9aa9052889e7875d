/*
 * Named thread that, once started, sets its own priority to the maximum and then passes the stored
 * manager and callback to the static LifeCycleManager.a, so that work runs on this thread.
 */
package unnamed;

import com.zerog.ia.installer.LifeCycleManager;

public class LifeCycleThread extends Thread {
    private final LifeCycleManager manager;
    private final LifeCycleCallback callback;

    public LifeCycleThread(LifeCycleManager manager, LifeCycleCallback callback, String name) {
        super(name);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The highest priority favours this thread over normal-priority ones.
        setPriority(Thread.MAX_PRIORITY);
        LifeCycleManager.a(manager, callback);
    }
}
