package unnamed;

/**
 * Picture effect drawing the picked pictures as paper, bubbles or pendulums.
 */
public class PictureLiveEffect extends LiveEffect {
    public final boolean preview;
    public String[] pictures;
    public float scale = 1.0f;

    public PictureLiveEffect(int priority, int nameRes, String name, boolean preview) {
        super(priority, nameRes, name);
        this.preview = preview;
    }
}
