package unnamed;

/** Marks the screen that follows the position of a wallpaper preview (TransformSetImageView). */
public interface OnProgressChangeListener {
}
