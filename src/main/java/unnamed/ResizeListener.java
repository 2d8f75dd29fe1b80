package unnamed;

/**
 * The host of a photo frame: asked to lay itself out again when the frame's content changed.
 */
public interface ResizeListener {
    void requestLayout();
}
