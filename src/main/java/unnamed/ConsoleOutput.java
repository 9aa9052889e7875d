/*
 * Shared output stream, System.out unless reassigned; InstallerMain prints its results here.
 */
package unnamed;

import java.io.PrintStream;

public class ConsoleOutput {
    public static PrintStream out = System.out;
}
