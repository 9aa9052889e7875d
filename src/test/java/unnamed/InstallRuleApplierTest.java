/*
 * Tests InstallRuleApplier on VisualTreeNode trees. addInstallChildren adds checked pieces to an
 * InstallSet and leaves rules alone. applyInstallRules adds the same pieces and also gives a
 * single DoNotInstallRule to each unchecked piece and to components held only by unchecked pieces.
 * The second test shows that an unchecked parent still lets a checked descendant be added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.DoNotInstallRule;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.junit.Test;

public class InstallRuleApplierTest {
    /**
     * Builds a node and attaches it to the parent when one is given, so trees read top-down.
     */
    private static VisualTreeNode node(VisualTreeNode parent, InstallPiece piece, boolean checked) {
        VisualTreeNode node = new VisualTreeNode(piece, checked);
        if (parent != null) {
            parent.add(node);
        }
        return node;
    }

    /**
     * getInstallChildren may return null, which is treated as an empty list.
     */
    private static List children(InstallSet set) {
        Enumeration e = set.getInstallChildren();
        return e == null ? Collections.emptyList() : Collections.list(e);
    }

    /**
     * Counts as excluded only with exactly one rule, and that rule a DoNotInstallRule; any extra
     * rule fails the check.
     */
    private static boolean excluded(InstallPiece piece) {
        return piece.getRules().size() == 1 && piece.getRules().get(0) instanceof DoNotInstallRule;
    }

    @Test
    public void addsCheckedPiecesAndExcludesTheRest() {
        InstallPiece root = new InstallPiece(), checkedFeature = new InstallPiece(), uncheckedFeature = new InstallPiece();
        InstallComponent own = new InstallComponent(), shared = new InstallComponent(), left = new InstallComponent();
        checkedFeature.addInstallChild(own);
        checkedFeature.addInstallChild(shared);
        uncheckedFeature.addInstallChild(shared);
        uncheckedFeature.addInstallChild(left);
        VisualTreeNode top = node(null, root, true);
        node(top, checkedFeature, true);
        node(top, uncheckedFeature, false);
        InstallRuleApplier applier = new InstallRuleApplier(new VisualTreeModel(top));

        InstallSet plain = new InstallSet();
        applier.addInstallChildren(plain);
        // Only checkedFeature is expected here, not the checked root, and no rule is added to
        // anything.
        assertEquals(Collections.singletonList(checkedFeature), children(plain));
        assertTrue(uncheckedFeature.getRules().isEmpty());

        InstallSet set = new InstallSet();
        applier.applyInstallRules(set);
        assertEquals(Collections.singletonList(checkedFeature), children(set));
        assertTrue(excluded(uncheckedFeature));
        // left belongs only to the unchecked feature, so it is excluded. shared is also held by
        // the checked feature, so it stays free of rules.
        assertTrue(excluded(left));
        assertTrue(shared.getRules().isEmpty());
        assertTrue(own.getRules().isEmpty());
        // The checked root gets no rule even though it is not added to the set.
        assertTrue(root.getRules().isEmpty());
    }

    @Test
    public void uncheckedRootIsExcludedAndItsCheckedDescendantsStillAdded() {
        InstallPiece root = new InstallPiece(), unchecked = new InstallPiece(), checkedBelow = new InstallPiece();
        InstallComponent rootComponent = new InstallComponent();
        root.addInstallChild(rootComponent);
        VisualTreeNode top = node(null, root, false);
        node(node(top, unchecked, false), checkedBelow, true);

        InstallSet set = new InstallSet();
        new InstallRuleApplier(new VisualTreeModel(top)).applyInstallRules(set);
        // checkedBelow is added even though both its parent and the root are unchecked.
        assertEquals(Collections.singletonList(checkedBelow), children(set));
        assertTrue(excluded(root));
        // The component of the unchecked root is excluded along with the root.
        assertTrue(excluded(rootComponent));
        assertTrue(excluded(unchecked));
        assertFalse(excluded(checkedBelow));
    }
}
