/*
 * Keeps a process-wide map from classes to ClassInfoManager.InfoPiece entries and answers
 * description and image queries from it. register adds entries, while describe and getImage go
 * through getInfoPiece, which keeps a one-entry cache in the static last fields and calls
 * findInfoPiece on a miss. findInfoPiece may register entries itself, so the map grows as classes
 * are looked up. Images are resolved lazily: a class without one borrows what its superclass chain
 * yields, and the shared default image is loaded on first need.
 */
package unnamed;

import com.zerog.ia.installer.util.ClassInfoManager;

import java.awt.Image;
import java.util.Hashtable;

public class ClassInfoRegistry {

    /**
     * Keys are Class objects and values are InfoPiece entries; Hashtable rejects null keys and
     * values.
     */
    public static Hashtable registry;
    public static Class lastClass;
    public static ClassInfoManager.InfoPiece lastPiece;
    public static boolean lastCreateIfMissing;

    static {
        registry = new Hashtable();
        lastClass = null;
        lastPiece = null;
    }
    public static String defaultIconPath = "com/zerog/ia/designer/images/actionIcon.png";
    public static Image defaultImage = null;

    static public void register(Class type, String description, String iconPath) {
        // The first registration wins, and this includes entries that findInfoPiece created on its
        // own, so a register call after such a lookup is ignored.
        if (registry.get(type) != null) {
            System.err.println("Class " + type + " has already been registered. Ignoring.");
            return;
        }
        ClassInfoManager.InfoPiece infopiece = new ClassInfoManager.InfoPiece(description, iconPath);
        registry.put(type, infopiece);
    }

    static public String describe(Class type) {
        String description = null;
        ClassInfoManager.InfoPiece infopiece = getInfoPiece(type, true);
        if (infopiece != null) {
            description = infopiece.a;
        } else {
            String className = type.getName();
            System.err.println("No classDescription for " + className);
            // Keeps the text after the last dot, e.g. pkg.sub.Setup gives Setup; a name with no
            // dot gives index 0 and is kept whole.
            description = className.substring(className.lastIndexOf('.') + 1);
        }
        return description;
    }

    public static Hashtable getRegistry() {
        return registry;
    }

    public static Image getImage(Class type) {
        ClassInfoManager.InfoPiece infopiece = getInfoPiece(type, true);
        // Looking up with createIfMissing true yields a registered or newly created entry. With no
        // image of its own, the piece takes whatever the superclass lookup yields and stores it.
        // That lookup also replaces the one-entry cache.
        if (infopiece.getImage() == null) {
            Class superclass = type.getSuperclass();
            if (superclass != null) {
                infopiece.setImage(getInfoPiece(superclass, false).getImage());
            }
        }
        if (infopiece.getImage() != null) {
            return infopiece.getImage();
        } else {
            return getDefaultImage();
        }
    }

    public static Image getDefaultImage() {
        // Loaded once and then reused, so changing defaultIconPath afterwards has no effect.
        if (defaultImage == null) {
            defaultImage = ImageLoader.loadImage(defaultIconPath);
        }
        return defaultImage;
    }

    // Caches the result for the most recently requested class and createIfMissing.
    public static ClassInfoManager.InfoPiece getInfoPiece(Class type, boolean createIfMissing) {
        // The cache answers only for the same class with the same createIfMissing, since the two
        // values find different pieces.
        if (type != lastClass || createIfMissing != lastCreateIfMissing) {
            lastClass = type;
            lastCreateIfMissing = createIfMissing;
            lastPiece = findInfoPiece(type, type, createIfMissing);
        }
        return lastPiece;
    }

    /**
     * With createIfMissing false, superclasses are searched until a registered entry is found,
     * ending in an unregistered "No info" piece. With createIfMissing true, an unregistered class
     * gets a new entry named by its simple name. That entry is registered so later lookups find it.
     */
    public static ClassInfoManager.InfoPiece findInfoPiece(Class type, Class original, boolean createIfMissing) {
        ClassInfoManager.InfoPiece infopiece = (ClassInfoManager.InfoPiece) registry.get(type);
        if (infopiece == null) {
            if (!createIfMissing) {
                Class superclass = type.getSuperclass();
                if (superclass != null) {
                    infopiece = findInfoPiece(superclass, original, createIfMissing);
                } else {
                    infopiece = new ClassInfoManager.InfoPiece("No info", null);
                }
            }
            if (createIfMissing && type == original) {
                String className = type.getName();
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                infopiece = new ClassInfoManager.InfoPiece(simpleName, infopiece == null ? null : infopiece.b);
                registry.put(type, infopiece);
            }
        }
        return infopiece;
    }
}
