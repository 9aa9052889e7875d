/*
 * Checks SystemResourceAccess lookups and URL saving. A resource path is found with either slash
 * style, and an unknown one gives null. Each save of a URL's content goes into the temp directory
 * under the name savedURL followed by a counter starting at 0. A null URL must fail with an
 * IOException rather than some other exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;

public class SystemResourceAccessTest {
    private final SystemResourceAccess access = new SystemResourceAccess();

    @Test
    public void findsResourcesAndSavesUrlsToNumberedFiles() throws Exception {
        String icon = "com/zerog/ia/designer/images/actionIcon.png";
        assertNotNull(access.getResource(icon));
        assertEquals(access.getResource(icon), access.getResource(icon.replace('/', '\\')));
        assertNull(access.getResource("no/such/resource.txt"));

        File source = File.createTempFile("content", ".txt");
        source.deleteOnExit();
        Files.write(source.toPath(), "hello".getBytes());
        // Saving the same URL twice through this test's own access object gives savedURL.0 and
        // then savedURL.1, each holding the full content.
        for (int i = 0; i < 2; i++) {
            File saved = access.saveURLContentToFile(source.toURI().toURL());
            saved.deleteOnExit();
            assertEquals(new File(access.getTempDirectory(), "savedURL." + i), saved);
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath())));
        }
    }

    @Test
    public void nullUrlIsAnIOException() {
        try {
            access.saveURLContentToFile(null);
            fail("saved a null URL");
        } catch (IOException expected) {
        }
    }
}
