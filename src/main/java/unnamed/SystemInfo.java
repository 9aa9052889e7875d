/*
 * Gives the installer home as a File built from InstallerModeController's directory, and reports
 * whether the JVM or OS is 64-bit.
 */
package unnamed;

import java.io.File;

public class SystemInfo {
    public static File getInstallerHome() {
        return new File(InstallerModeController.getInstallerDirectory());
    }

    public static boolean is64Bit() {
        // True if the JVM data model is 64, or if os.arch contains 64 anywhere (for example
        // amd64).
        return "64".equals(System.getProperty("sun.arch.data.model")) || System.getProperty("os.arch").indexOf("64") >= 0;
    }
}
