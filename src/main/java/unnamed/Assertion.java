/*
 * Throws an IllegalStateException carrying the message whenever the checked condition is false.
 */
package unnamed;

public class Assertion {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
