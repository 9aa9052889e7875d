package unnamed;

/**
 * Told by the lifecycle manager when its lifecycle work is done.
 */
public interface LifeCycleCallback {
    void lifeCycleDone();
}
