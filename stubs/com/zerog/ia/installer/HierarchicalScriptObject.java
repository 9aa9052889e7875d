// Stand-in for the installer engine's script object with visual children, which is not part of this project.
package com.zerog.ia.installer;

import com.zerog.ia.script.ScriptObject;

import java.util.Enumeration;
import java.util.Vector;

public class HierarchicalScriptObject extends ScriptObject {
    private final Vector visualChildren = new Vector();

    public void addVisualChild(HierarchicalScriptObject child) {
        visualChildren.addElement(child);
    }

    public Enumeration getVisualChildren() {
        return visualChildren.elements();
    }
}
