package unnamed;

import java.io.File;
import java.io.IOException;

public class LockFileLocator {
    /**
     * Its first line is the path that the installer runs from.
     */
    public static File getLockFile() throws IOException {
        return new File(TempFileManager.getTempDirectory(), "installer.lock");
    }
}
