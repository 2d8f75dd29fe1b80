/*
 * Describes an on-screen element by an id, a rectangle and a type code: unknown 0, icon 1 or
 * widget 2. Equality and hashing use all three fields, so equal targets always share a hash.
 */
package com.welrovan.live2dndk.pet;

import android.graphics.RectF;

import java.util.Objects;

public final class PetTarget {
    public static final int TYPE_ICON = 1;
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WIDGET = 2;
    private final RectF bounds;
    private final int elementType;
    private final String id;
    public PetTarget(String id, RectF rectF, int type) {
        this.id = id;
        // The rectangle is copied, so later changes to the caller's RectF do not alter this
        // target.
        this.bounds = new RectF(rectF);
        this.elementType = type;
    }

    public PetTarget(String id, RectF rectF) {
        // Without a type, the target is TYPE_UNKNOWN.
        this(id, rectF, 0);
    }

    public RectF bounds() {
        return this.bounds;
    }

    public int elementType() {
        return this.elementType;
    }

    public String id() {
        return this.id;
    }

    @Override
    public String toString() {
        return "id=" + this.id + " bounds=" + this.bounds + " type=" + this.elementType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PetTarget)) {
            return false;
        }
        PetTarget petTarget = (PetTarget) obj;
        if (this.elementType != petTarget.elementType || !Objects.equals(this.id, petTarget.id) || !Objects.equals(this.bounds, petTarget.bounds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For type 1, id hash h and bounds hash b, the result is (h + 31) * 31 + b.
        return Objects.hashCode(this.bounds) + (((Objects.hashCode(this.id) + (this.elementType * 31)) * 31) );
    }
}
