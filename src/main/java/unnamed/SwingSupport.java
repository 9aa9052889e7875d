package unnamed;

public class SwingSupport {
    /**
     * Throws when this VM cannot load Swing.
     */
    public static void check() throws ClassNotFoundException {
        Class.forName("javax.swing.JComponent");
    }
}
