/*
 * Each node holds one install piece, a check state fixed at construction, and a Vector of child
 * nodes that VisualTreeModel reads directly. Because add appends, child indexes follow the order
 * of insertion.
 */
package unnamed;

import com.zerog.ia.installer.InstallPiece;

import java.util.Vector;

/**
 * A check-boxed node of the install tree, holding an install piece and its child nodes.
 */
public class VisualTreeNode {
    private final InstallPiece piece;
    private final CheckState checkState;
    /**
     * Package-private so that VisualTreeModel can read it; it holds VisualTreeNode objects in a
     * raw Vector.
     */
    final Vector children = new Vector();

    public VisualTreeNode(InstallPiece piece, boolean checked) {
        this.piece = piece;
        this.checkState = new CheckState(checked);
    }

    public void add(VisualTreeNode child) {
        children.addElement(child);
    }

    public InstallPiece getInstallPiece() {
        return piece;
    }

    public CheckState getCheckState() {
        return checkState;
    }

    /**
     * The flag can only be set through the package-private constructor and has no setter, so a
     * node's check state never changes after the node is built.
     */
    public static class CheckState {
        private final boolean checked;

        CheckState(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
