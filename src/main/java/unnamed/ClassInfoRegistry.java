package unnamed;

import com.zerog.ia.installer.util.ClassInfoManager;

import java.awt.Image;
import java.util.Hashtable;

public class ClassInfoRegistry {

    public static Hashtable registry;
    public static Class lastClass;
    public static ClassInfoManager.InfoPiece lastPiece;
    public static boolean lastFlag;

    static {
        registry = new Hashtable();
        lastClass = null;
        lastPiece = null;
    }
    public static String defaultIconPath = "com/zerog/ia/designer/images/actionIcon.png";
    public static Image defaultImage = null;

    static public void register(Class type, String s, String s1) {
        // A second registration of the same class is ignored with a warning, and the first entry
        // stays.
        if (registry.get(type) != null) {
            System.err.println("Class " + type + " has already been registered. Ignoring.");
            return;
        }
        ClassInfoManager.InfoPiece infopiece = new ClassInfoManager.InfoPiece(s, s1);
        registry.put(type, infopiece);
    }

    static public String describe(Class type) {
        String s = null;
        ClassInfoManager.InfoPiece infopiece = getInfoPiece(type, true);
        if (infopiece != null) {
            s = infopiece.a;
        } else {
            String s1 = type.getName();
            System.err.println("No classDescription for " + s1);
            // Falls back to the simple class name, e.g. "a.b.Foo" gives "Foo". A name without a
            // dot is kept whole because lastIndexOf returns -1.
            s = s1.substring(s1.lastIndexOf('.') + 1);
        }
        return s;
    }

    public static Hashtable getRegistry() {
        return registry;
    }

    public static Image getImage2(Class type) {
        ClassInfoManager.InfoPiece infopiece = getInfoPiece(type, true);
        // An entry with no image takes the superclass's image and keeps it. The superclass lookup
        // walks up the hierarchy and creates no entries.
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
        // Loaded once on first use. If the load returns null, it is tried again on the next call.
        if (defaultImage == null) {
            defaultImage = ImageLoader.loadImage(defaultIconPath);
        }
        return defaultImage;
    }

    // Caches the result for the most recently requested class and flag.
    public static ClassInfoManager.InfoPiece getInfoPiece(Class type, boolean flag) {
        // The cache answers only for the same class with the same flag, since the flags find
        // different pieces.
        if (type != lastClass || flag != lastFlag) {
            lastClass = type;
            lastFlag = flag;
            lastPiece = findInfoPiece(type, type, flag);
        }
        return lastPiece;
    }

    /**
     * With flag false, superclasses are searched until a registered entry is found, ending in an
     * unregistered "No info" piece. With flag true, an unregistered class gets a new entry named
     * by its simple name. That entry is registered so later lookups find it.
     */
    public static ClassInfoManager.InfoPiece findInfoPiece(Class type, Class original, boolean flag) {
        ClassInfoManager.InfoPiece infopiece = (ClassInfoManager.InfoPiece) registry.get(type);
        if (infopiece == null) {
            if (!flag) {
                Class superclass = type.getSuperclass();
                if (superclass != null) {
                    infopiece = findInfoPiece(superclass, original, flag);
                } else {
                    infopiece = new ClassInfoManager.InfoPiece("No info", null);
                }
            }
            if (flag && type == original) {
                String s = type.getName();
                String s1 = s.substring(s.lastIndexOf('.') + 1);
                // The second value is always null here because no superclass search ran.
                infopiece = new ClassInfoManager.InfoPiece(s1, infopiece == null ? null : infopiece.b);
                registry.put(type, infopiece);
            }
        }
        return infopiece;
    }
}
