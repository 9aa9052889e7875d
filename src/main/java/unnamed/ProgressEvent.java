/*
 * LifeCycleEvent subtype passed to ProgressListener callbacks, with the same progress and status
 * fields.
 */
package unnamed;

public class ProgressEvent extends LifeCycleEvent {
    public ProgressEvent(int progress, String status) {
        super(progress, status);
    }
}
