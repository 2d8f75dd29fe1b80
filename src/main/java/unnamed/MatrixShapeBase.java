/*
 * A base element that stores a matrix, a label and four sets of strings or values through its
 * setters. Each getter returns the very object its setter stored, not a copy, so outside changes
 * to a passed set show through. Everything starts as null until it is set.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class MatrixShapeBase extends ElementBase implements MatrixApplier, ConditionalElement {
    /**
     * The matrix has no initializer, so it stays null until applyMatrix is called.
     */
    public Matrix matrix;
    public HashSet tags = null;
    public String label = null;
    public HashSet ids = null;
    public HashSet keys = null;
    public HashSet names = null;

    @Override
    public final Set getIds() {
        // Returns null when setIds was never called.
        return this.ids;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void setTags(HashSet hashSet) {
        this.tags = hashSet;
    }

    @Override
    public final Set getTags() {
        return this.tags;
    }

    @Override
    public final void setNames(HashSet hashSet) {
        this.names = hashSet;
    }

    @Override
    public final void setLabel(String str) {
        this.label = str;
    }

    @Override
    public final void setKeys(HashSet hashSet) {
        this.keys = hashSet;
    }

    @Override
    public final void setIds(HashSet hashSet) {
        this.ids = hashSet;
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        // Only the reference is kept, so later changes to the caller's Matrix affect this element.
        this.matrix = matrix;
    }

    @Override
    public final Set getKeys() {
        return this.keys;
    }

    @Override
    public final Set getNames() {
        return this.names;
    }
}
