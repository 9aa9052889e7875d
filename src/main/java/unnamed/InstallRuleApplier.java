/*
 * Turns the check states of a visual tree into install decisions for an install set.
 * applyInstallRules first adds the piece of every checked node below the root to the set. It then
 * marks as excluded every unchecked node's piece, and every install component listed as a child of
 * an unchecked node's piece unless a checked node's piece also lists it. Each excluded piece gets
 * the same shared DoNotInstallRule instance. Hashtables keyed by piece with Boolean.TRUE values
 * serve as sets, so a piece reached twice is handled once.
 */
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
     * One rule object is shared by every piece this class marks.
     */
    private static final Rule doNotInstallRule = new DoNotInstallRule();
    private final VisualTreeModel tree;

    public InstallRuleApplier(VisualTreeModel tree) {
        this.tree = tree;
    }

    public void applyInstallRules(InstallSet installSet) {
        addChildrenTo(tree.getRoot(), installSet);
        applyRules();
    }

    public void addInstallChildren(InstallSet installSet) {
        addChildrenTo(tree.getRoot(), installSet);
    }

    private void addChildrenTo(VisualTreeNode visualtreenode, InstallSet installSet) {
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            VisualTreeNode childNode = tree.getChild(visualtreenode, i);
            InstallPiece childPiece = tree.getInstallPiece(childNode);
            // The presence check keeps a piece from being added twice when it appears under
            // several nodes or when the method runs again.
            if (childNode.getCheckState().isChecked() && !installSet.isInstallChildPresent(childPiece)) {
                installSet.addInstallChild(childPiece);
            }
            // Recursion continues under unchecked nodes too, so a checked descendant of an
            // unchecked node is still added.
            addChildrenTo(childNode, installSet);
        }
    }

    private void applyRules() {
        Hashtable uncheckedPieces = new Hashtable();
        collectNoInstall(tree.getRoot(), uncheckedPieces);
        Hashtable checkedComponents = new Hashtable();
        Hashtable uncheckedComponents = new Hashtable();
        collectFromTree(tree.getRoot(), checkedComponents, uncheckedComponents);
        // Example: a component listed under both a checked node A and an unchecked node B lands in
        // both tables and is dropped here, so it gets no rule. A component listed only under B
        // keeps its entry and gets the rule.
        removeInstallable(uncheckedComponents, checkedComponents);
        addRuleToAll(uncheckedPieces);
        addRuleToAll(uncheckedComponents);
    }

    private void collectNoInstall(VisualTreeNode visualtreenode, Dictionary uncheckedPieces) {
        InstallPiece piece = tree.getInstallPiece(visualtreenode);
        // Unlike addChildrenTo, this walk starts at the root itself, so an unchecked root's piece
        // is also excluded.
        if (!visualtreenode.getCheckState().isChecked()) {
            uncheckedPieces.put(piece, Boolean.TRUE);
        }
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            collectNoInstall(tree.getChild(visualtreenode, i), uncheckedPieces);
        }
    }

    private void collectFromTree(VisualTreeNode visualtreenode, Dictionary checkedComponents, Dictionary uncheckedComponents) {
        collectChildComponents(visualtreenode, checkedComponents, uncheckedComponents);
        for (int i = 0; i < tree.getChildCount(visualtreenode); i++) {
            collectFromTree(tree.getChild(visualtreenode, i), checkedComponents, uncheckedComponents);
        }
    }

    private void collectChildComponents(VisualTreeNode visualtreenode, Dictionary checkedComponents, Dictionary uncheckedComponents) {
        InstallPiece piece = tree.getInstallPiece(visualtreenode);
        // Pieces without install children contribute nothing.
        if (piece.getInstallChildren() == null) {
            return;
        }
        for (Enumeration enumeration = piece.getInstallChildren(); enumeration.hasMoreElements(); ) {
            InstallPiece child = (InstallPiece) enumeration.nextElement();
            if (child instanceof InstallComponent) {
                if (visualtreenode.getCheckState().isChecked()) {
                    checkedComponents.put(child, Boolean.TRUE);
                } else {
                    uncheckedComponents.put(child, Boolean.TRUE);
                }
            }
        }

    }

    private void addRuleToAll(Dictionary pieces) {
        for (Enumeration enumeration = pieces.keys(); enumeration.hasMoreElements(); ) {
            addDoNotInstallRule((InstallPiece) enumeration.nextElement());
        }
    }

    private void addDoNotInstallRule(InstallPiece piece) {
        piece.addRule(doNotInstallRule);
    }

    // Drops every key of the first dictionary that is also present in the second.
    private void removeInstallable(Dictionary components, Dictionary installed) {
        Enumeration keys = components.keys();
        while (keys.hasMoreElements()) {
            Object component = keys.nextElement();
            if (installed.get(component) != null) {
                components.remove(component);
            }
        }
    }
}
