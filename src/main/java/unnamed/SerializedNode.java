/*
 * A base for nodes that hold a parent link and metadata, with each subclass giving its own node
 * name.
 */
package unnamed;

public abstract class SerializedNode {
    public ParentNode parent;
    public NodeMeta meta;

    public abstract String getNodeName();
}
