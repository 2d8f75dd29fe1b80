package unnamed;

/**
 * Picture effect whose pictures turn on a disc; variant selects the edge style, and a custom
 * edge replaces it with the one chosen in edgeIndex.
 */
public class CubeLiveEffect extends LiveEffect {
    public final int variant;
    public final boolean preview;
    public String[] pictures;
    public float scale = 1.0f;
    public boolean customEdge;
    public int edgeIndex;

    public CubeLiveEffect(int priority, int nameRes, int variant, String name, boolean preview) {
        super(priority, nameRes, name);
        this.variant = variant;
        this.preview = preview;
    }
}
