/*
 * Holds a named list of shapes with a hidden flag; a turns the group into an up0 for the given
 * drawable and layer, passing this group along.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements eq0 {
    public final String name;
    public final List shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public final np0 a(f23 drawable, iw layer) {
        return new up0(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Shapes are printed through their own toString, so the output depends on each shape's
        // formatting.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
