package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * A file path as a classpath resource name: '/' separators, no leading '/', relative to base
     * when base is given and the path lies under it.
     */
    public static String toResourcePath(String path, String base) {
        String resource = slashes(path);
        if (base != null) {
            String prefix = slashes(base) + "/";
            if (resource.startsWith(prefix)) {
                resource = resource.substring(prefix.length());
            }
        }
        return resource;
    }

    private static String slashes(String path) {
        String s = path.replace('\\', '/').replace(File.separatorChar, '/');
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        return s;
    }

    public static void copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
