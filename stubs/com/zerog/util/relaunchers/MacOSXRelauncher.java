// Stand-in for the engine's Mac OS X relauncher, which is not part of this project.
package com.zerog.util.relaunchers;

import java.io.File;

public class MacOSXRelauncher {
    public static final String fileSeparator = File.separator;
}
