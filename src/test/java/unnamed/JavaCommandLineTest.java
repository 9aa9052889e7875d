/*
 * Tests JavaCommandLine, which builds a java command string from properties. The parts come in a
 * fixed order: debug options, heap sizes in megabytes, extra arguments, then the classpath with
 * entries containing spaces quoted and each entry followed by a colon, then the main class and
 * application arguments. A zero heap and missing properties add nothing, and a missing main class
 * throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.Test;

public class JavaCommandLineTest {
    private static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

    /**
     * Takes alternating key and value strings; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static JavaCommandLine commandLine(String... keysAndValues) {
        Properties props = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            props.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JavaCommandLine(null, props);
    }

    @Test
    public void relaunchesAnInstallerWithItsArguments() throws Exception {
        JavaCommandLine java = commandLine("heap.initial", "64", "heap.max", "512",
                "args.extra", "-Dextra=1", "application.args", "-i silent");
        // The directory name holds a space, so the classpath quoting is exercised by a real shell.
        File libDir = Files.createTempDirectory("lib dir").toFile();
        libDir.deleteOnExit();
        java.addClasspathEntry(libDir.getPath());
        java.addClasspathEntry(new File(InstallerMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        java.mainClass = "unnamed.InstallerMain";
        // Run through bash -c so the shell parses the quotes; stderr is discarded.
        Process process = new ProcessBuilder("bash", "-c", java.buildCommand()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        // The application arguments reach InstallerMain, so "-i silent" prints SILENT first.
        assertTrue(out, out.startsWith("SILENT\n"));
    }

    @Test
    public void partsComeInOrderAndMissingArgumentsAddNoNull() {
        JavaCommandLine java = commandLine("heap.initial", "64", "heap.max", "512", "args.extra", "-Dextra=1",
                "args.debug.location", "localhost:5005", "application.args", "-x");
        java.addClasspathEntry("/opt/my lib");
        java.addClasspathEntry("/opt/app.jar");
        java.mainClass = "Main";
        // The debug location expands into four JVM options. 64 and 512 become -Xms64m and
        // -Xmx512m. "/opt/my lib" is quoted because it holds a space.
        assertEquals(JAVA + " -Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=n,address=localhost:5005"
                + " -Xms64m -Xmx512m -Dextra=1 -cp \"/opt/my lib\":/opt/app.jar: Main -x", java.buildCommand());

        java = commandLine("heap.max", "0");
        java.mainClass = "Main";
        // heap.max of 0 and the absent properties leave just the main class and a trailing space,
        // with no "null".
        assertEquals(JAVA + " Main ", java.buildCommand());
        try {
            commandLine().buildCommand();
            fail("built a command without a main class");
        } catch (IllegalStateException e) {
            assertEquals("must specify a main class", e.getMessage());
        }
    }
}
