/*
 * Runs StreamCopyThread over the two-line input "a\nb\n" and checks the copied bytes and whether
 * the target was closed. Each test starts the thread and joins it before asserting, so the copy
 * has finished when the output is read. The second test installs its target as System.out and
 * restores the saved stream in finally, so a failure cannot leave later tests writing into it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.util.CertifiedBourneExecPU;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class StreamCopyThreadTest {
    static class Target extends ByteArrayOutputStream {
        boolean closed;

        public void close() {
            closed = true;
        }
    }

    private static void copy(OutputStream target) throws Exception {
        Thread thread = new StreamCopyThread(new CertifiedBourneExecPU(), new ByteArrayInputStream("a\nb\n".getBytes()), target, 250, "> ");
        thread.start();
        thread.join();
    }

    @Test
    public void prefixesEachNewLineAndClosesTheTarget() throws Exception {
        Target target = new Target();
        copy(target);
        // The prefix comes after each newline, not before the first line, so "a\nb\n" ends with a
        // dangling "> " after its last newline.
        assertEquals("a\n> b\n> ", target.toString());
        assertTrue(target.closed);
    }

    @Test
    public void leavesStandardOutputOpen() throws Exception {
        Target bytes = new Target();
        final boolean[] closed = {false};
        // This PrintStream records close calls instead of closing, which lets the test see whether
        // the thread closed standard output.
        PrintStream out = new PrintStream(bytes) {
            public void close() {
                closed[0] = true;
            }
        };
        PrintStream saved = System.out;
        System.setOut(out);
        try {
            copy(out);
        } finally {
            System.setOut(saved);
        }
        assertEquals("a\n> b\n> ", bytes.toString());
        assertFalse(closed[0]);
    }
}
