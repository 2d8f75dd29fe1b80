package unnamed;

/** Told of the colour picked in a colour picker. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
