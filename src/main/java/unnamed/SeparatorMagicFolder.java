/*
 * Magic folder whose constructor fixes the inherited fields and frames the given name with dashes;
 * b and update do nothing.
 */
package unnamed;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

public class SeparatorMagicFolder extends MagicFolder {
    public SeparatorMagicFolder(String name) {
        super.a = -1;
        super.c = "";
        super.e = "------ " + name + " ------";
        super.f = 0;
    }

    public void b() {
    }

    public void update(Object obj) {
    }
}
