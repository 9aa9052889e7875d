/*
 * Single-method callback that receives lifecycle events carrying progress and status.
 */
package unnamed;

public interface LifeCycleEventHandler {
    void onEvent(LifeCycleEvent event);
}
