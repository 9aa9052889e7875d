/*
 * Checked exception for registry failures that carries only a message string.
 */
package unnamed;

public class RegistryException extends Exception {
    public RegistryException(String message) {
        super(message);
    }
}
