/*
 * Checks that a SeparatorMagicFolder built from a name exposes that name framed by six dashes and
 * a space on each side, along with the expected empty string and -1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeparatorMagicFolderTest {
    @Test
    public void framesTheNameWithDashes() {
        SeparatorMagicFolder folder = new SeparatorMagicFolder("Tools");
        assertEquals("------ Tools ------", folder.e);
        assertEquals("", folder.c);
        assertEquals(-1, folder.a);
    }
}
