/*
 * Contract for a registry key: binding, reading and deleting named values, counting subkeys and
 * values, and closing the key.
 */
package unnamed;

/**
 * A key of the Windows registry.
 */
public interface RegistryKey {
    String getName();

    void bindValue(RegistryValue v) throws RegistryException;

    RegistryValue getValue(String name) throws RegistryException;

    void deleteValue(RegistryValue v) throws RegistryException;

    int getSubKeyCount();

    int getValueCount();

    void close();
}
