/*
 * Diagnostics go to System.err: log always prints, while trace and info print only when DebugMode
 * finds the lax.debug.all property equal to true.
 */
package unnamed;

public class Debug {
    public static boolean isVerbose() {
        return DebugMode.isEnabled();
    }

    public static void log(String message) {
        System.err.println(message);
    }

    public static void trace(String message) {
        if (isVerbose()) {
            System.err.println(message);
        }
    }

    public static void info(String message) {
        trace(message);
    }
}
