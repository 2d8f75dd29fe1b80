/*
 * Immutable node of a vector image tree: a named group with rotation, pivot, scale and translation
 * values, clip path data and a list of child nodes. equals compares all ten fields, and hashCode
 * folds the same fields in the same order with multiplier 31. Iterating the group goes through a
 * MappedIterator built over this group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VectorGroup extends VectorTreeNode implements Iterable, SparseSetMarker {
    public final List<?> children;
    public final List<?> clipPathData;
    public final String name;
    public final float pivotX;
    public final float pivotY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;

    /**
     * Eight floats in a row are assigned purely by position, so swapping two arguments silently
     * puts values in the wrong fields.
     */
    public VectorGroup(String string, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, ArrayList list2) {
        this.name = string;
        this.rotation = f;
        this.pivotX = f2;
        this.pivotY = f3;
        this.scaleX = f4;
        this.scaleY = f5;
        this.translationX = f6;
        this.translationY = f7;
        this.clipPathData = list;
        this.children = list2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof VectorGroup)) {
            return false;
        }
        object = (VectorGroup)object;
        if (!ObjectUtils.areEqual(this.name, ((VectorGroup)object).name)) {
            return false;
        }
        // Floats are compared with ==, so 0.0f and -0.0f count as equal here.
        if (this.rotation != ((VectorGroup)object).rotation) {
            return false;
        }
        if (this.pivotX != ((VectorGroup)object).pivotX) {
            return false;
        }
        if (this.pivotY != ((VectorGroup)object).pivotY) {
            return false;
        }
        if (this.scaleX != ((VectorGroup)object).scaleX) {
            return false;
        }
        if (this.scaleY != ((VectorGroup)object).scaleY) {
            return false;
        }
        if (this.translationX != ((VectorGroup)object).translationX) {
            return false;
        }
        if (this.translationY != ((VectorGroup)object).translationY) {
            return false;
        }
        // Lists are compared through their own equals, so element order matters for both clip data
        // and children.
        if (!ObjectUtils.areEqual(this.clipPathData, ((VectorGroup)object).clipPathData)) {
            return false;
        }
        return ObjectUtils.areEqual(this.children, ((VectorGroup)object).children);
    }

    @Override
    public final int hashCode() {
        // hashCode calls name.hashCode(), clipPathData.hashCode() and children.hashCode()
        // directly, so all three must be non-null when a group is hashed.
        int n = this.name.hashCode() * 31;
        int n2 = HashUtils.mixFloat(this.rotation, n, 31);
        int n3 = HashUtils.mixFloat(this.pivotX, n2, 31);
        int n4 = HashUtils.mixFloat(this.pivotY, n3, 31);
        int n5 = HashUtils.mixFloat(this.scaleX, n4, 31);
        int n6 = HashUtils.mixFloat(this.scaleY, n5, 31);
        int n7 = HashUtils.mixFloat(this.translationX, n6, 31);
        int n8 = HashUtils.mixFloat(this.translationY, n7, 31);
        int n9 = (this.clipPathData.hashCode() + n8) * 31;
        return this.children.hashCode() + n9;
    }

    @Override
    public final Iterator iterator() {
        return new MappedIterator(this);
    }
}
