/*
 * RegistryException with the fixed message "Access denied"; Win32RegistryValue raises it for Win32
 * error code 5.
 */
package unnamed;

public class RegistryAccessDeniedException extends RegistryException {
    public RegistryAccessDeniedException() {
        super("Access denied");
    }
}
