/*
 * Immutable pair of a progress percentage and a status text, handed to lifecycle listeners.
 */
package unnamed;

public class LifeCycleEvent {
    public final int progress; // percent
    public final String status;

    public LifeCycleEvent(int progress, String status) {
        this.progress = progress;
        this.status = status;
    }
}
