/*
 * Callbacks for each stage of a progress run (start, step, skip, stop, fail, finish), each given a
 * ProgressEvent.
 */
package unnamed;

public interface ProgressListener {
    void onStart(ProgressEvent event);

    void onStop(ProgressEvent event);

    void onSkip(ProgressEvent event);

    void onFail(ProgressEvent event);

    void onFinish(ProgressEvent event);

    void onStep(ProgressEvent event);
}
