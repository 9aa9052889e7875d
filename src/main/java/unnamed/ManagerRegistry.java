/*
 * Keeps registered managers in a synchronized Vector, in registration order, with duplicates
 * allowed.
 */
package unnamed;

import java.util.Vector;

public class ManagerRegistry {
    private static final Vector managers = new Vector();

    public static void register(Object manager) {
        managers.addElement(manager);
    }
}
