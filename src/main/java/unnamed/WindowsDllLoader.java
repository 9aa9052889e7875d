/*
 * Loads the installer's Windows native library from one of three places: a configurable resource
 * directory, a classpath entry, or the nativetools folder under the installer home. Each entry
 * point returns at once off Windows, picks the 64-bit DLL only when that file exists and the
 * system is 64-bit, and passes the file to loadLibrary. loadLibrary tries J/Direct and then JNI,
 * and turns failure into a DllLoadException carrying a numeric code. The Windows check is cached
 * in a static field after its first use.
 */
package unnamed;

import com.zerog.ia.platform.SysJD;

import java.io.File;
import java.util.Locale;
import java.util.StringTokenizer;

public
class WindowsDllLoader implements NativeLibraryLoader {
	/**
	 * Null until isWindows first runs; a value placed here beforehand is returned without any
	 * detection.
	 */
	public static Boolean windowsCache = null;

public static
	boolean isWindows() {
		if (WindowsDllLoader.windowsCache == null) {
			// PlatformOverride.forceWindows wins over the os.name test, which is matched
			// case-insensitively.
			if (PlatformOverride.forceWindows ||
				System.getProperty("os.name").toLowerCase(Locale.ENGLISH).indexOf("windows") >= 0)
			{
				WindowsDllLoader.windowsCache = Boolean.TRUE;
			}
			else {
				WindowsDllLoader.windowsCache = Boolean.FALSE;
			}
		}
		return WindowsDllLoader.windowsCache.booleanValue();
	}

public
	void loadFromResourceDir() throws DllLoadException {
		if (!isWindows()) return;
		// The ZG_SUPER_INSTALLER_RESOURCE_DIR property, when set, replaces the installer home as
		// the search directory.
		String resourcePath = InstallerModeController.getProperties().getProperty(
											"ZG_SUPER_INSTALLER_RESOURCE_DIR",
											SystemInfo.getInstallerHome().getPath());

		File resourceDir = new File(resourcePath);
		File jniFile32 = new File(resourceDir, "iawin32.dll");
		File jniFile64 = new File(resourceDir, "iawin64.dll");
		// Falls back to the 32-bit file whenever the 64-bit one is absent, even on a 64-bit
		// system.
		boolean useBit64 = jniFile64.exists() && SystemInfo.is64Bit();

		File windoze_jniLib = useBit64 ? jniFile64 : jniFile32;

		Debug.info("loading windoze dll: " + windoze_jniLib.getPath());
		WindowsDllLoader.loadLibrary(windoze_jniLib, true, true);
	}

public
	void loadFromClassPath() throws DllLoadException {
		if (!isWindows()) return;
		File resourceDir = new File("");
		// Splits on the path separator, so tokens are whole classpath entries.
		StringTokenizer tokens = new StringTokenizer(
			System.getProperty("java.class.path"),
							 File.pathSeparator);
		// The first classpath entry whose text ends in "resource" is used; later entries are not
		// examined.
		while (tokens.hasMoreTokens()) {
			String currentToken = tokens.nextToken();
			if (currentToken.endsWith("resource")) {
				resourceDir = new File(currentToken);
				break;
			}
		}
		File jniFile32 = new File(resourceDir, "iawin32.dll");
		File jniFile64 = new File(resourceDir, "iawin64.dll");
		boolean useBit64 = jniFile64.exists() && SystemInfo.is64Bit();

		File windoze_jniLib = useBit64 ? jniFile64 : jniFile32;

		Debug.info("loading windoze dll: " + windoze_jniLib.getPath());
		WindowsDllLoader.loadLibrary(windoze_jniLib, true, true);
	}

public
	void loadFromToolsDir() throws DllLoadException {
		if (!isWindows()) return;
		File nativeToolDir = new File(SystemInfo.getInstallerHome(), "\\nativetools\\windows");
		File jniFile32 = new File(nativeToolDir, "iawin32.dll");
		File jniFile64 = new File(nativeToolDir, "iawin64.dll");
		boolean useBit64 = jniFile64.exists() && SystemInfo.is64Bit();

		File windoze_jniLib = useBit64 ? jniFile64 : jniFile32;

		Debug.info("loading windoze dll: " + windoze_jniLib.getPath());
		// Loading from the tools directory skips J/Direct and relies on JNI alone.
		WindowsDllLoader.loadLibrary(windoze_jniLib, true, false);
	}

private static
	void loadLibrary(File dllfile, boolean jni, boolean jdir) throws DllLoadException {
		// Error code 1 means the chosen file does not exist.
		if (!dllfile.exists()) {
			throw new DllLoadException(dllfile.getPath() + " not found", 1);
		}

		boolean jni_ok = false;
		boolean jdir_ok = false;

		// Progress is printed only in verbose mode; each link failure is swallowed and then judged
		// by the checks below.
		boolean domsg = Debug.isVerbose();

		if (jdir) {
			try {
				if (domsg) System.out.print("loading J/Direct... ");
				SysJD.loadLibrary(dllfile.getAbsolutePath());
				if (domsg) System.out.println("ok");
				jdir_ok = true;
			}
			catch (UnsatisfiedLinkError nodir) {
				if (domsg) System.out.println("failed");
			}
		}

		if (jni) {
			try {
				if (domsg) System.out.print("loading JNI... ");
				System.load(dllfile.getAbsolutePath());
				if (domsg) System.out.println("ok");
				jni_ok = true;
			}
			catch (UnsatisfiedLinkError nojni) {
				if (domsg) System.out.println("failed");
			}
		}

		// This check runs before the both-failed case, so on a 64-bit system a JNI failure yields
		// code 2 even if J/Direct loaded.
		if (!jni_ok && SystemInfo.is64Bit()) {
			throw new DllLoadException("Win64 not supported", 2);
		}

		if (!jni_ok && !jdir_ok) {
			throw new DllLoadException("Windows DLL failed to load", 3);
		}

		// When java.vendor names Microsoft, J/Direct must succeed even if JNI did.
		if (!jdir_ok && System.getProperty("java.vendor").toLowerCase(Locale.ENGLISH).indexOf("microsoft") > -1) {
			throw new DllLoadException("J/Direct failed to load, but is required for jview", 3);
		}

		return;
	}
}
