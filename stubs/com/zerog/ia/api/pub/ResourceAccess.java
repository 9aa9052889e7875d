// Stand-in for the installer engine's resource API for custom code, which is not part of this project.
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public interface ResourceAccess {
    URL getResource(String name);

    File getTempDirectory() throws IOException;

    File saveURLContentToFile(URL url) throws IOException;
}
