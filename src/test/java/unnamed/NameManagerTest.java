/*
 * Tests the NameManager singleton. It covers claiming reference names, where a taken name makes
 * the claimant get a generated name that is recorded in the change hash. It also covers releasing
 * and looking up names, registration by reference ID, resetting IDs across visual children
 * depth-first while skipping nulls, and the rules for munging names and identifiers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.HierarchicalScriptObject;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.script.ScriptObject;
import org.junit.Test;

public class NameManagerTest {
    /**
     * The singleton is shared, so names claimed in one test stay visible in the others.
     */
    private final NameManager names = NameManager.getInstance();

    @Test
    public void claimsReleasesAndLooksUpNames() {
        ScriptObject first = new ScriptObject();
        ScriptObject second = new ScriptObject();
        assertEquals("setup", names.claimReferenceName("setup", first));
        // "setup" is already held by first, so second receives a generated name, which the change
        // hash maps from "setup".
        String generated = names.claimReferenceName("setup", second);
        assertNotEquals("setup", generated);
        assertEquals(generated, names.getChangeHash().get("setup"));
        assertSame(second, names.lookupReference(generated));
        // A claim by the current owner returns the same name.
        assertEquals("setup", names.claimReferenceName("setup", first));

        // A release by a non-owner leaves first holding the name; only the owner's release frees
        // it.
        names.releaseReferenceName("setup", second);
        assertSame(first, names.lookupReference("setup"));
        names.releaseReferenceName("setup", first);
        assertNull(names.lookupReference("setup"));

        assertTrue(names.isRegistered(first)); // no reference ID yet
        first.resetReferenceID();
        // Resetting gives first a new reference ID, which is not registered until registerObject
        // is called.
        assertFalse(names.isRegistered(first));
        names.registerObject(first);
        assertTrue(names.isRegistered(first));
    }

    @Test
    public void resetWalksEveryChildDepthFirstAndSkipsNulls() {
        Installer installer = new Installer();
        HierarchicalScriptObject feature = new HierarchicalScriptObject();
        HierarchicalScriptObject nested = new HierarchicalScriptObject();
        installer.addVisualChild(feature);
        // A null visual child must be skipped during the reset walk.
        installer.addVisualChild(null);
        feature.addVisualChild(nested);
        feature.resetReferenceID();
        String oldId = feature.getReferenceID();

        names.resetReferenceIDs(installer);
        assertNotEquals(oldId, feature.getReferenceID());
        // The old ID is dropped and the new ones are registered, including the nested child's.
        assertNull(names.lookupReference(oldId));
        assertSame(nested, names.lookupReference(nested.getReferenceID()));
        // The installer at the root keeps no reference ID of its own.
        assertNull(installer.getReferenceID());
    }

    @Test
    public void mungeRules() {
        // With true, the first letter is capitalised and the space, dot and dash do not survive as
        // they are. With the extra false flag, the dot and dash are kept.
        assertEquals("My_app_v2", NameManager.mungeName("my app.v-2", true));
        assertEquals("my_app.v-2", NameManager.mungeName("my app.v-2", false, false));
        // A keyword gets a leading underscore unless capitalisation already changes it.
        assertEquals("_class", NameManager.mungeName("class", false));
        assertEquals("Class", NameManager.mungeName("class", true));
        // A leading digit is prefixed with an underscore.
        assertEquals("_2d", NameManager.mungeIdentifier("2d"));
        assertEquals("", NameManager.mungeName("", false));
        // Empty input, or input made only of dropped characters, yields an empty string.
        assertEquals("", NameManager.mungeName("$%", false));
    }
}
