/*
 * Copies an input stream to an output stream on its own thread, optionally inserting a prefix
 * after each newline, until end of stream or a read or write error. When copying ends, the output
 * is closed unless it is System.out or System.err, and a close failure is reported through the
 * owner.
 */
package unnamed;

import com.zerog.ia.installer.util.CertifiedBourneExecPU;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StreamCopyThread extends Thread {
    private int lineLimit;

    private InputStream input;
    private OutputStream output;

    private String linePrefix;
    private boolean stopped;

    private final CertifiedBourneExecPU owner;

    public StreamCopyThread(CertifiedBourneExecPU owner, InputStream input,
            OutputStream output, int limit, String prefix) {
        this.owner = owner;
        stopped = false;
        linePrefix = prefix;
        this.input = input;
        this.output = output;
        lineLimit = limit;
    }

    @Override
    public void run() {
        boolean withPrefix = false;
        if (linePrefix.length() > 0) {
            withPrefix = true;
        }
        // Held in an array so prefixLines can enlarge the count in place. Starting at 0 lets the
        // first pass through the loop read.
        int[] lastRead = new int[1];
        do {
            if (stopped || lastRead[0] <= -1) {
                break;
            }
            byte[] buffer = new byte[4096];
            try {
                lastRead[0] = input.read(buffer);
                // A read of 0 bytes writes nothing and simply reads again.
                if (lastRead[0] > 0) {
                    byte[] data = buffer;
                    if (withPrefix) {
                        data = prefixLines(buffer, lastRead);
                    }
                    // The written length is the count after prefixing. Example: the chunk a\nb (3
                    // bytes) with prefix "> " becomes a\n> b, and the count rises from 3 to 5.
                    output.write(data, 0, lastRead[0]);
                }
            } catch (IOException e) {
                stopped = true;
            }
        } while (true);
        if (output == System.out || output == System.err) {
            return;
        }
        try {
            output.close();
        } catch (IOException e) {
            owner.a("Error while closing CBE output stream:");
        }
    }

    // Inserts the prefix after every newline and grows count[0] by the added length.
    private byte[] prefixLines(byte[] bytes, int[] count) {
        StringBuffer stringbuffer = new StringBuffer();
        // ISO-8859-1 maps each byte to one char and back, so the data is written unchanged and the
        // prefix is counted in bytes.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // getBytes uses the platform default charset, and the ISO-8859-1 decode then gives one
        // char per prefix byte.
        String prefix = new String(linePrefix.getBytes(), StandardCharsets.ISO_8859_1);
        int length = text.length();
        int prefixLength = prefix.length();
        for (int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            stringbuffer.append(c);
            if (c == '\n') {
                stringbuffer.append(prefix);
                count[0] += prefixLength;
            }
        }

        return stringbuffer.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
