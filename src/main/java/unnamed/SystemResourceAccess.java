/*
 * Implements ResourceAccess using the system class loader and the installer's temp directory.
 * getResource tries the name as given and, failing that, the form FileUtil.toResourcePath
 * produces. saveURLContentToFile copies a URL's content into a temp file named savedURL.N, where N
 * is a per-instance counter starting at 0, so successive calls give savedURL.0, savedURL.1 and so
 * on.
 */
package unnamed;

import com.zerog.ia.api.pub.ResourceAccess;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class SystemResourceAccess implements ResourceAccess {
    private int savedCount = 0;
    private final byte[] copyBuffer = new byte[32768];

    @Override
    public URL getResource(String name) {
        URL url = ClassLoader.getSystemResource(name);
        if (url == null) {
            url = ClassLoader.getSystemResource(FileUtil.toResourcePath(name, null));
        }
        return url;
    }

    @Override
    public File getTempDirectory() throws IOException {
        return TempFileManager.getTempDirectory();
    }

    @Override
    public File saveURLContentToFile(URL url) throws IOException {
        if (url == null) {
            throw new IOException("url == null");
        }
        try (InputStream inputStream = url.openStream()) {
            InstallerFile savedFile = new InstallerFile(getTempDirectory(), "savedURL." + savedCount++);
            try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(savedFile), 32768)) {
                // The copy reuses one 32 KB buffer held by this instance.
                FileUtil.copyStream(inputStream, outputStream, copyBuffer);
                outputStream.flush();
            }
            return new File(savedFile.getAbsolutePath());
        }
    }
}
