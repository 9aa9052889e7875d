// Stand-in for the installer engine's installer, which is not part of this project: installSelf
// does no install of its own.
package com.zerog.ia.installer;

import java.util.Enumeration;

public class Installer extends HierarchicalScriptObject {
    public Enumeration getVisualChildren(boolean all) {
        return getVisualChildren();
    }

    public IAStatus installSelf() {
        return new IAStatus(this, 95);
    }
}
