/*
 * Tests InstallerModeController's command-line handling by running InstallerMain in child JVMs and
 * comparing the four printed lines. The options covered are -i, -m, -l, -u, -D and -f, plus the
 * usage and error exits. The last test runs in-process and checks that setRequestedMode changes
 * the UI mode only when no option fixed it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class InstallerModeControllerTest {
    /**
     * Runs the start in a child JVM on the built classes, with console as the Unix default UI; returns
     * the exit code, then stdout and stderr.
     */
    static String[] start(String... args) throws Exception {
        // Runs the java of this JVM on the built classes, with console set as the Unix default UI
        // so that runs without a mode are predictable.
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dlax.installer.unix.ui.default=console", "-cp",
                new File(InstallerMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
                "unnamed.InstallerMain"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).start();
        String err = read(process.getErrorStream());
        String out = read(process.getInputStream());
        // The exit code comes first as text, followed by stdout and then stderr.
        return new String[] {"" + process.waitFor(), out, err};
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileUtil.copyStream(in, bytes, new byte[4096]);
        return bytes.toString();
    }

    private static File propertiesFile(String text) throws Exception {
        File file = File.createTempFile("installer", ".properties");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    @Test
    public void commandLineSetsModeLocaleAndProperties() throws Exception {
        String[] run = start("-i", "console", "-l", "fr", "-u", "-Dkey=value");
        assertEquals("0", run[0]);
        // Setting the locale prints its own line first. The properties also gain locale=fr next to
        // the -D entry.
        assertEquals("locale being set to: fr\nCONSOLE\ntrue\nfr\n{locale=fr, key=value}\n", run[1]);

        run = start("-?");
        assertEquals("0", run[0]);
        assertTrue(run[1].startsWith("Usage: classes [-f"));
        run = start("-x");
        // An illegal option prints the error text and exits with 255.
        assertEquals("255", run[0]);
        assertTrue(run[1].startsWith("Command Line Arguments contain illegal values."));
    }

    @Test
    public void propertiesFileAgainstIAndM() throws Exception {
        String path = propertiesFile("INSTALLER_UI=silent\nkey=file\n").getPath();
        // INSTALLER_UI in the file wins over -m awt, and a properties file alone makes the run
        // print unattended as true.
        assertEquals("SILENT\ntrue\nnull\n{key=file}\n", start("-f", path, "-m", "awt")[1]);
        // -i console overrides the file's UI, and -Dkey=cli overrides the file's key.
        assertEquals("CONSOLE\ntrue\nnull\n{key=cli}\n", start("-f", path, "-i", "console", "-Dkey=cli")[1]);
        assertTrue(start("-m", "awt")[1].startsWith("AWT\n"));
    }

    @Test
    public void unrecognisedModeFallsBackToSwingAndMissingModeToUnixDefault() throws Exception {
        String[] run = start("-i", "bogus");
        assertTrue(run[1].startsWith("SWING\n"));
        // An unknown mode is reported on stderr in upper case, and the mode falls back to SWING.
        assertTrue(run[2].contains("Specified UI 'BOGUS' not recognized."));
        assertTrue(start()[1].startsWith("CONSOLE\n"));
        // A file without INSTALLER_UI falls back to the default UI, just like a run with no
        // arguments.
        assertTrue(start("-f", propertiesFile("key=file\n").getPath())[1].startsWith("CONSOLE\n"));
    }

    @Test
    public void requestedModeChangesOnlyAnUnfixedMode() {
        InstallerModeController.processIACommandLineOptions(new String[] {"-i", "console"});
        InstallerModeController.setRequestedMode(4);
        assertEquals(4, InstallerModeController.getRequestedMode());
        // -i fixes the mode at 3 (CONSOLE); the request for 4 is recorded but does not change the
        // mode.
        assertEquals(3, InstallerModeController.getUiMode());

        InstallerModeController.processIACommandLineOptions(new String[0]);
        InstallerModeController.setRequestedMode(4);
        // With no options the mode is not fixed, so each request replaces it: first 4, then 2.
        assertEquals(4, InstallerModeController.getUiMode());
        InstallerModeController.setRequestedMode(2);
        assertEquals(2, InstallerModeController.getUiMode());
    }
}
