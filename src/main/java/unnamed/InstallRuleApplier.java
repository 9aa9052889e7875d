package unnamed;

import com.zerog.ia.installer.DoNotInstallRule;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Rule;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

public class InstallRuleApplier {
    /**
     * One shared rule instance is added to every excluded piece.
     */
    private static final Rule doNotInstallRule = new DoNotInstallRule();
    private final VisualTreeModel tree;

    public InstallRuleApplier(VisualTreeModel tree) {
        this.tree = tree;
    }

    /**
     * Adds the pieces of checked nodes to the set, then gives unselected pieces the do-not-install
     * rule.
     */
    public void applyInstallRules(InstallSet piece) {
        addChildrenTo(tree.getRoot(), piece);
        applyRules();
    }

    /**
     * Adds the checked pieces without applying any rules.
     */
    public void addInstallChildren(InstallSet piece) {
        addChildrenTo(tree.getRoot(), piece);
    }

    private void addChildrenTo(VisualTreeNode visualtreenode, InstallSet piece) {
        // Walks the whole tree depth-first below the root, so the root's own piece is never added.
        // Children of unchecked nodes are still visited. A piece is added only once even if it
        // appears under several nodes.
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            VisualTreeNode childNode = tree.getChild(visualtreenode, i);
            InstallPiece piece1 = tree.getInstallPiece(childNode);
            if (childNode.getCheckState().isChecked() && !piece.isInstallChildPresent(piece1)) {
                piece.addInstallChild(piece1);
            }
            addChildrenTo(childNode, piece);
        }
    }

    private void applyRules() {
        Hashtable hashtable = new Hashtable();
        // Pieces of unchecked nodes, the root included.
        collectNoInstall(tree.getRoot(), hashtable);
        Hashtable hashtable2 = new Hashtable();
        Hashtable hashtable3 = new Hashtable();
        // Components under checked nodes go into the second table, and those under unchecked nodes
        // into the third.
        collectFromTree(tree.getRoot(), hashtable2, hashtable3);
        // Must run before the rules are added. A component reachable from both a checked and an
        // unchecked node then counts as installed and gets no rule.
        removeInstallable(hashtable3, hashtable2);
        addRuleToAll(hashtable);
        addRuleToAll(hashtable3);
    }

    private void collectNoInstall(VisualTreeNode visualtreenode, Dictionary dictionary) {
        InstallPiece piece = tree.getInstallPiece(visualtreenode);
        if (!visualtreenode.getCheckState().isChecked()) {
            dictionary.put(piece, Boolean.TRUE);
        }
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            collectNoInstall(tree.getChild(visualtreenode, i), dictionary);
        }
    }

    private void collectFromTree(VisualTreeNode visualtreenode, Dictionary dictionary, Dictionary dictionary1) {
        collectChildComponents(visualtreenode, dictionary, dictionary1);
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            collectFromTree(tree.getChild(visualtreenode, i), dictionary, dictionary1);
        }
    }

    private void collectChildComponents(VisualTreeNode visualtreenode, Dictionary dictionary, Dictionary dictionary1) {
        InstallPiece piece = tree.getInstallPiece(visualtreenode);
        // A piece with no child enumeration adds nothing. Only InstallComponent children are
        // collected.
        if (piece.getInstallChildren() == null) {
            return;
        }
        for (Enumeration enumeration = piece.getInstallChildren(); enumeration.hasMoreElements(); ) {
            InstallPiece piece1 = (InstallPiece) enumeration.nextElement();
            if (piece1 instanceof InstallComponent) {
                if (visualtreenode.getCheckState().isChecked()) {
                    dictionary.put(piece1, Boolean.TRUE);
                } else {
                    dictionary1.put(piece1, Boolean.TRUE);
                }
            }
        }

    }

    private void addRuleToAll(Dictionary dictionary) {
        for (Enumeration enumeration = dictionary.keys(); enumeration.hasMoreElements(); ) {
            addDoNotInstallRule((InstallPiece) enumeration.nextElement());
        }
    }

    private void addDoNotInstallRule(InstallPiece piece) {
        piece.addRule(doNotInstallRule);
    }

    // Drops every key of the first dictionary that is also present in the second.
    private void removeInstallable(Dictionary dictionary, Dictionary dictionary1) {
        Enumeration key = dictionary.keys();
        while (key.hasMoreElements()) {
            Object obj = key.nextElement();
            if (dictionary1.get(obj) != null) {
                dictionary.remove(obj);
            }
        }
    }
}
