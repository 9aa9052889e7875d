/*
 * Launcher entry point. It writes the path the installer runs from into the lock file, then parses
 * the arguments through InstallerModeController. It then prints the chosen UI mode name, the
 * unattended flag, the locale and the properties, one per line, on ConsoleOutput.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The launcher: records where the installer runs from, reads the command line and shows the result.
 */
public class InstallerMain implements InstallerUiModes {
    public static void main(String[] args) throws Exception {
        // The code source location, a directory or a jar, turned into a File through its URI.
        File installer = new File(InstallerMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File lock = LockFileLocator.getLockFile();
        // Registered after the temp directory, so on exit it is deleted first; the directory can
        // then go once it is empty.
        lock.deleteOnExit();
        PrintWriter lockFile = new PrintWriter(new FileWriter(lock));
        lockFile.println(installer.getPath());
        lockFile.close();

        InstallerModeController.processIACommandLineOptions(args);

        // The mode number indexes UI_MODE_NAMES, so a mode of 0 prints NONE.
        ConsoleOutput.out.println(UI_MODE_NAMES[InstallerModeController.getUiMode()]);
        ConsoleOutput.out.println(InstallerModeController.isUnattended());
        ConsoleOutput.out.println(InstallerModeController.getLocale());
        ConsoleOutput.out.println(InstallerModeController.getProperties());
    }
}
