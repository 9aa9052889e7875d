// Stand-in for the engine's Windows error, which is not part of this project; codes are Windows' own.
package com.zerog.util.nativelib.win32;

public class Win32Exception extends Exception {
    private final int errorCode;

    public Win32Exception(int errorCode) {
        super("Windows error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
