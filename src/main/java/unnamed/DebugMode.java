package unnamed;

public class DebugMode {
    /**
     * Set by the -d option.
     */
    public static boolean isEnabled() {
        return "true".equals(System.getProperty("lax.debug.all"));
    }
}
