// Stand-in for the installer engine's script object, which is not part of this project.
package com.zerog.ia.script;

import unnamed.NameManager;

public class ScriptObject {
    private String referenceID = null;

    public String getReferenceID() {
        return referenceID;
    }

    /**
     * Releases the old reference name and claims a fresh one through NameManager.
     */
    public void resetReferenceID() {
        NameManager.getInstance().releaseReferenceName(referenceID, this);
        referenceID = NameManager.getInstance().claimReferenceName(null, this);
    }
}
