package unnamed;

public class PlatformInfo {
    public static final boolean isUnix = !System.getProperty("os.name").startsWith("Windows");
    public static final boolean isMacOSServer = System.getProperty("os.name").equals("Mac OS X Server");

    /**
     * Puts the string in double quotes when it holds a space.
     */
    public static String quote(String s) {
        return s.indexOf(' ') >= 0 ? "\"" + s + "\"" : s;
    }
}
