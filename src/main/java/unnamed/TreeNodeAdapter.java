package unnamed;

public final class TreeNodeAdapter extends TransformAnimation {
    /**
     * Adds nothing; the node is handed to the superclass.
     */
    public TreeNodeAdapter(final TreeNode treeNode) {
        super(treeNode);
    }
}
