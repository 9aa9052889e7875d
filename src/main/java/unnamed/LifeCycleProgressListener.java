/*
 * Progress listener that acts on two callbacks: each step passes the event's progress and status
 * with the stored manager to LifeCycleManager.a, and finish calls LifeCycleManager.w. Start, stop,
 * skip and fail do nothing.
 */
package unnamed;

import com.zerog.ia.installer.LifeCycleManager;

public class LifeCycleProgressListener implements ProgressListener {
    private final LifeCycleManager manager;

    public LifeCycleProgressListener(LifeCycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(ProgressEvent event) {
    }

    @Override
    public void onStop(ProgressEvent event) {
    }

    @Override
    public void onSkip(ProgressEvent event) {
    }

    @Override
    public void onFail(ProgressEvent event) {
    }

    @Override
    public void onFinish(ProgressEvent event) {
        LifeCycleManager.w();
    }

    @Override
    public void onStep(ProgressEvent event) {
        LifeCycleManager.a(manager, event.progress, event.status);
    }
}
