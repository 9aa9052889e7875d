package unnamed;

import java.io.File;

/**
 * A file of the installer's.
 */
public class InstallerFile extends File {
    public InstallerFile(File dir, String name) {
        super(dir, name);
    }
}
