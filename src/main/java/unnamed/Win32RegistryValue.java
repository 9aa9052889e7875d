/*
 * Cached access to one string value under a Win32RegistryKey. getData reads through Registry only
 * while the cached data is null, and store writes whatever is cached. So to write new text, call
 * setData before store. Win32 failures become RegistryException, with error code 5 turned into
 * RegistryAccessDeniedException.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

/**
 * A string value under a Win32RegistryKey. Data that was not set is read through the key's handle.
 */
public class Win32RegistryValue implements RegistryValue {
    /**
     * Public and mutable; reads and writes go through this key's handle, so reassigning it changes
     * where later reads and stores go.
     */
    public Win32RegistryKey key;
    private final String name;
    private String data = null;

    public Win32RegistryValue(Win32RegistryKey key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() throws RegistryException {
        // Lazy read: once the data is set or fetched, later calls return the cache and never read
        // the registry again.
        if (data == null) {
            try {
                data = Registry.getStringValue(key.handle, name);
            } catch (Win32Exception werr) {
                throw toRegistryException(werr);
            }
        }
        return data;
    }

    /**
     * Writes the data under the key's handle.
     */
    public void store() throws RegistryException {
        try {
            Registry.setStringValue(key.handle, name, data);
        } catch (Win32Exception werr) {
            throw toRegistryException(werr);
        }
    }

    static RegistryException toRegistryException(Win32Exception werr) {
        // Error code 5 maps to the access-denied subtype; every other code keeps the Win32
        // message.
        if (werr.getErrorCode() == 5) {
            return new RegistryAccessDeniedException();
        }
        return new RegistryException(werr.getMessage());
    }
}
