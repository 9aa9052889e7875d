package unnamed;

/**
 * Loads the installer's native library from one of its places.
 */
public interface NativeLibraryLoader {
    void loadFromResourceDir() throws DllLoadException;

    void loadFromClassPath() throws DllLoadException;

    void loadFromToolsDir() throws DllLoadException;
}
