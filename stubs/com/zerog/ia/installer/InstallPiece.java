// Stand-in for the installer engine's install piece, which is not part of this project.
package com.zerog.ia.installer;

import java.util.Enumeration;
import java.util.Vector;

public class InstallPiece {
    private final Vector installChildren = new Vector();
    private final Vector rules = new Vector();

    /**
     * Null when the piece has no install children.
     */
    public Enumeration getInstallChildren() {
        return installChildren.isEmpty() ? null : installChildren.elements();
    }

    public void addInstallChild(InstallPiece child) {
        installChildren.addElement(child);
    }

    public boolean isInstallChildPresent(InstallPiece child) {
        return installChildren.contains(child);
    }

    public void addRule(Rule rule) {
        rules.addElement(rule);
    }

    public Vector getRules() {
        return rules;
    }
}
