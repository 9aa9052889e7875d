/*
 * Exercises Win32RegistryKey against the in-memory Registry. The open helper wraps a handle from
 * Registry.createKey together with the same path. The value helper builds an unbound
 * Win32RegistryValue holding string data. Keys live in the registry's shared static tree, so a
 * value written through a writable handle is visible through a read-only handle opened later on
 * the same path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zerog.util.nativelib.win32.Registry;
import org.junit.Test;

public class Win32RegistryKeyTest {
    private static Win32RegistryKey open(boolean writable, String... path) {
        return new Win32RegistryKey(Registry.createKey(path, writable), path, null);
    }

    private static Win32RegistryValue value(String name, String data) {
        Win32RegistryValue value = new Win32RegistryValue(null, name);
        value.setData(data);
        return value;
    }

    @Test
    public void bindsReadsCountsDeletesAndCloses() throws Exception {
        Win32RegistryKey key = open(true, "SOFTWARE", "Acme");
        assertEquals("Registry Key SOFTWARE\\Acme", key.toString());
        assertEquals("Acme", key.getName());
        key.bindValue(value("Version", "1.0"));
        key.bindValue(value("Path", "C:\\Acme"));
        assertEquals("1.0", ((Win32RegistryValue) key.getValue("Version")).getData());
        assertEquals(2, key.getValueCount());
        assertEquals(1, open(false, "SOFTWARE").getSubKeyCount());

        // deleteValue takes the value object that getValue returned, and the count drops from 2 to
        // 1.
        key.deleteValue(key.getValue("Version"));
        assertEquals(1, key.getValueCount());
        key.close();
        // The second close must not throw, even though Registry.closeKey rejects a handle it has
        // already removed; afterwards the key's handle field reads 0.
        key.close();
        assertEquals(0, key.handle);
    }

    @Test
    public void missingValueIsNullAndReadOnlyKeyDeniesWrites() throws Exception {
        // Kept is written through a writable handle first, so the read-only key below has a value
        // to protect; the final count of 1 shows that the refused delete changed nothing.
        open(true, "SOFTWARE", "ReadOnly").bindValue(value("Kept", "yes"));
        Win32RegistryKey key = open(false, "SOFTWARE", "ReadOnly");
        // A missing name gives null here, although the registry itself raises a Win32Exception for
        // a value it does not hold.
        assertNull(key.getValue("Missing"));
        try {
            key.bindValue(value("Version", "2.0"));
            fail("wrote through a read-only key");
        } catch (RegistryAccessDeniedException expected) {
        }
        try {
            key.deleteValue(key.getValue("Kept"));
            fail("deleted through a read-only key");
        } catch (RegistryAccessDeniedException expected) {
        }
        assertEquals(1, key.getValueCount());
    }
}
