package unnamed;

public class PlatformOverride {
    /**
     * Lets the Windows path run on another system.
     */
    public static boolean forceWindows = false;
}
