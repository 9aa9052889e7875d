/*
 * Passes each event's progress and status, together with the manager given at construction, to the
 * static LifeCycleManager.a.
 */
package unnamed;

import com.zerog.ia.installer.LifeCycleManager;

public class LifeCycleEventListener implements LifeCycleEventHandler {
    private final LifeCycleManager manager;

    public LifeCycleEventListener(LifeCycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(LifeCycleEvent event) {
        LifeCycleManager.a(manager, event.progress, event.status);
    }
}
