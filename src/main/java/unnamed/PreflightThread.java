/*
 * Runs a Preflight's perform method on its own thread.
 */
package unnamed;

public class PreflightThread extends Thread {

    public PreflightThread(Preflight target) {
        preflight = target;
    }

    // Retries the preflight after an OutOfMemoryError until it completes.
    @Override
    public void run() {
        do {
            boolean done;
            try {
                preflight.perform();
                done = true;
            } catch (OutOfMemoryError error) {
                // Garbage collection is requested before and after a 250 ms pause to free memory
                // before the retry, and an interrupted sleep is ignored. Errors other than
                // OutOfMemoryError end the thread.
                System.gc();
                System.gc();
                System.err.println("*** OutOfMemoryError occurred during preflight:\n    " + preflight);
                try {
                    Thread.sleep(250L);
                } catch (Exception e) {
                }
                System.gc();
                done = false;
            }
            if (done) {
                break;
            }
        } while (true);
    }

    public Preflight preflight;
}
