package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TempFileManager {
    private static File tempDirectory = null;

    /**
     * One folder under java.io.tmpdir, made on the first call of a run and removed at its end when empty.
     */
    public static synchronized File getTempDirectory() throws IOException {
        if (tempDirectory == null) {
            tempDirectory = Files.createTempDirectory(Paths.get(System.getProperty("java.io.tmpdir")), "installer").toFile();
            tempDirectory.deleteOnExit(); // once the files in it are gone
        }
        return tempDirectory;
    }
}
