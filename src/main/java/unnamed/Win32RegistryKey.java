package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

/**
 * close() releases the native handle once and sets it to 0, so later calls do nothing. finalize
 * calls close as a backstop.
 */
public class Win32RegistryKey implements RegistryKey {

	/**
	 * The key handle
	 */
	public int handle = 0;

	/**
	 * The complete path to the key
	 */
	public String path[] = null;

	/**
	 * Complete list of all values under the key
	 */
	private RegistryEntry values[] = null;

	/**
	 * Creates a key
	 *
	 * @param handle the key handle
	 * @param path   the complete path to the key
	 * @param vals   list of values
	 */

	public Win32RegistryKey(int handle, String path[], RegistryEntry vals[]) {
		this.handle = handle;
		this.path = path;
		this.values = vals;
	}

	/**
	 * @return the last token in the path
	 */
	public String getName() {
		// path must hold at least one element.
		return path[path.length - 1];
	}

	/**
	 * Only Win32RegistryValue instances are stored. Other types are ignored.
	 */
	public void bindValue(RegistryValue v) throws RegistryException {
		if (v instanceof Win32RegistryValue) {
			Win32RegistryValue value = (Win32RegistryValue) v;
			value.key = this;
			value.store();
		}

	}

	/**
	 * Returns a value
	 *
	 * @param name
	 * @return found value, or null if there is no value
	 */
	public RegistryValue getValue(String name) throws RegistryException {
		try {
			// Used only to test that the value exists. The type is discarded.
			Registry.getValueType(handle, name);

			return new Win32RegistryValue(this, name);
		} catch (Win32Exception werr) {
			// Code 5 becomes RegistryAccessDeniedException. Code 13 and any other code return
			// null.
			if (werr.getErrorCode() == 5) {
				throw new RegistryAccessDeniedException();
			} else if (werr.getErrorCode() == 13) {
				return null;
			}
		}
		return null;
	}

	public void deleteValue(RegistryValue v) throws RegistryException {
		try {
			Registry.deleteKeyValue(handle, v.getName());
		} catch (Win32Exception werr) {
			// Code 5 becomes RegistryAccessDeniedException, any other failure a RegistryException.
			throw Win32RegistryValue.toRegistryException(werr);
		}

	}

	/**
	 * @return the number of subkeys under this key
	 */
	public int getSubKeyCount() {
		try {
			return Registry.queryKeySubKeyCnt(handle);
		} catch (Win32Exception we) {
			we.printStackTrace();
			return 0;

		}
	}


	public int getValueCount() {
		return queryValueCount();
	}

	private int queryValueCount() {
		try {
			return Registry.queryKeyValueCnt(handle);
		} catch (Win32Exception e) {
			System.err.println("Could not obtain value count, assuming 0: " + e);
			return 0;
		}
	}


	/**
	 * @return the Key in the string form of its path
	 */

	public String toString() {

		String prefix = "Registry Key ";
		int length = 0;
		for (int i = 0; i != path.length; i++)
			length += path[i].length() + 1;
		StringBuffer b = new StringBuffer(length + prefix.length());
		b.append(prefix);
		int i = 0;
		// Elements are joined with backslashes, e.g. {"A","B"} gives "Registry Key A\B".
		for (i = 0; i != path.length - 1; i++) {
			b.append(path[i]);
			b.append('\\');
		}
		b.append(path[i]);

		return b.toString();
	}

	public void close() {
		if (handle != 0) {
			try {
				Registry.closeKey(handle);
			} catch (Win32Exception werr) {
				System.err.println("Key " + getName() + " could not be closed!");
				werr.printStackTrace();
			}
			handle = 0;
		}
	}

	public void finalize() {
		close();
	}

}
