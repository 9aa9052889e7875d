// Stand-in for the engine's J/Direct loader, which is not part of this project. J/Direct exists only
// on a VM that these machines don't have, so it always fails.
package com.zerog.ia.platform;

public class SysJD {
    public static void loadLibrary(String path) {
        throw new UnsatisfiedLinkError("J/Direct is not available: " + path);
    }
}
