/*
 * Read-only tree view over VisualTreeNode objects. It counts and fetches each node's children by
 * index straight from the node's package-private Vector, and exposes each node's install piece.
 */
package unnamed;

import com.zerog.ia.installer.InstallPiece;

public class VisualTreeModel {
    private final VisualTreeNode root;

    public VisualTreeModel(VisualTreeNode root) {
        this.root = root;
    }

    public VisualTreeNode getRoot() {
        return root;
    }

    public int getChildCount(VisualTreeNode node) {
        return node.children.size();
    }

    public VisualTreeNode getChild(VisualTreeNode node, int i) {
        // The index must lie in 0 to getChildCount minus 1; otherwise the Vector throws
        // ArrayIndexOutOfBoundsException.
        return (VisualTreeNode) node.children.elementAt(i);
    }

    public InstallPiece getInstallPiece(VisualTreeNode node) {
        return node.getInstallPiece();
    }
}
