/*
 * Tests how WindowsDllLoader finds iawin64.dll, both in the resource folder set by the
 * ZG_SUPER_INSTALLER_RESOURCE_DIR command-line property and in class-path entries.
 * PlatformOverride.forceWindows makes the loader act as on Windows. windowsCache is cleared before
 * each change so that the platform check is made again. After each test, restore puts back the
 * flag, the cache and java.class.path. Failures arrive as a DllLoadException whose errorCode tells
 * a missing file (1) from a file that will not load (2).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;

public class WindowsDllLoaderTest {
    private final String classPath = System.getProperty("java.class.path");

    @After
    public void restore() {
        PlatformOverride.forceWindows = false;
        WindowsDllLoader.windowsCache = null;
        System.setProperty("java.class.path", classPath);
    }

    private static File folder(String name) throws Exception {
        File dir = new File(Files.createTempDirectory("dll").toFile(), name);
        dir.getParentFile().deleteOnExit();
        dir.mkdir();
        dir.deleteOnExit();
        return dir;
    }

    /** A shared library that this VM can load, saved under the DLL's name. */
    private static File withLoadableDll(File dir) throws Exception {
        new File(dir, "iawin64.dll").deleteOnExit();
        // Copies the JDK's lib/libsyslookup.so under the DLL's name, so that loading succeeds on a
        // non-Windows machine; the test needs a JDK that ships that library.
        Files.copy(Paths.get(System.getProperty("java.home"), "lib", "libsyslookup.so"), new File(dir, "iawin64.dll").toPath());
        return dir;
    }

    private static void useResourceDir(File dir) {
        InstallerModeController.processIACommandLineOptions(new String[] {"-DZG_SUPER_INSTALLER_RESOURCE_DIR=" + dir});
    }

    private static int failureCode(File dir) {
        useResourceDir(dir);
        try {
            new WindowsDllLoader().loadFromResourceDir();
            fail("loaded from " + dir);
        } catch (DllLoadException e) {
            return e.errorCode;
        }
        return 0;
    }

    @Test
    public void loadsTheDllFromTheResourceFolderOnlyOnWindows() throws Exception {
        WindowsDllLoader.windowsCache = null;
        new WindowsDllLoader().loadFromResourceDir(); // not Windows: nothing to load
        PlatformOverride.forceWindows = true;
        WindowsDllLoader.windowsCache = null;
        useResourceDir(withLoadableDll(folder("res")));
        new WindowsDllLoader().loadFromResourceDir();
    }

    @Test
    public void missingDllAndNonLibraryGiveTheirCodes() throws Exception {
        PlatformOverride.forceWindows = true;
        WindowsDllLoader.windowsCache = null;
        assertEquals(1, failureCode(folder("empty")));
        File dir = folder("bad");
        File notLibrary = new File(dir, "iawin64.dll");
        notLibrary.deleteOnExit();
        FileWriter writer = new FileWriter(notLibrary);
        writer.write("not a library");
        writer.close();
        assertEquals(2, failureCode(dir));
    }

    @Test
    public void classPathEntryEndingInResourceIsSearchedWhole() throws Exception {
        PlatformOverride.forceWindows = true;
        WindowsDllLoader.windowsCache = null;
        // Appends a folder literally named resource that holds the DLL; loadFromClassPath has to
        // find the DLL directly inside that entry.
        System.setProperty("java.class.path", classPath + File.pathSeparator + withLoadableDll(folder("resource")));
        new WindowsDllLoader().loadFromClassPath();
    }
}
