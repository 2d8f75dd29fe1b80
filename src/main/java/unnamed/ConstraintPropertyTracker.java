/*
 * Tracks change flags and a map of property values for one tb node, and links trackers along the
 * node's parent chain, where owner.f() gives the parent and a() gives that parent's tracker.
 * resolveParent finds the nearest tracker on the chain that has changes. invalidate sends layout
 * requests up the chain and leaves each tracker it passes dirty. snapshot refills values from the
 * owner's node, while updateValue walks from a node up to the owner's node, carrying a packed
 * position, and stores the result per property.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConstraintPropertyTracker {

    /**
     * Set by resolveParent: the owner itself when it has changes, otherwise a node taken from a
     * parent's tracker; may be null.
     */
    public tb resolvedParent;
    public final tb owner;
    /**
     * Starts true and is set again by invalidate; snapshot is the only method that clears it.
     */
    public boolean dirty;

    public boolean positionChanged;
    public boolean sizeChanged;
    public boolean widthChanged;
    public boolean heightChanged;
    public boolean visibilityChanged;

    public final HashMap values;
    /**
     * 0 reads nodes through their own j0, S and S0 methods; any other value reads through
     * node.y0().
     */
    public final int mode;

    public ConstraintPropertyTracker(tb owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.dirty = true;
        values = new HashMap<u22, Integer>();
    }

    public final boolean hasChanges() {
        // heightChanged is not counted here; it only affects which requestLayout invalidate makes.
        return (sizeChanged || positionChanged || (widthChanged || visibilityChanged));
    }

    public final boolean resolveParentIfNeeded() {
        resolveParent();
        return resolvedParent != null;
    }

    public final void resolveParent() {
        tb candidate = owner;
        // An owner with its own changes resolves to itself and skips the search.
        if (!hasChanges()) {
            var parent = owner.f();
            // With no parent, the previous resolvedParent is kept.
            if (parent == null) {
                return;
            }

            // The first choice is the parent tracker's own result, used only while it still has
            // changes.
            candidate = parent.a().resolvedParent;

            if (candidate == null || !candidate.a().hasChanges()) {
                var previous = this.resolvedParent;
                // The earlier result is kept when it is null or still has changes; only an earlier
                // result whose changes are gone is re-resolved from its own parent.
                if (previous == null || previous.a().hasChanges()) {
                    return;
                }

                var previousParent = previous.f();
                if (previousParent != null) {
                    var tracker = previousParent.a();
                    if (tracker != null) {
                        // The parent's tracker is refreshed first so the resolvedParent read below
                        // is current; a missing parent or tracker gives null.
                        tracker.resolveParent();
                    }
                }

                var ancestor = previous.f();
                if (ancestor != null) {
                    var tracker = ancestor.a();
                    if (tracker != null) {
                        candidate = tracker.resolvedParent;
                    } else {
                        candidate = null;
                    }
                } else {
                    candidate = null;
                }
            }
        }

        resolvedParent = candidate;
    }

    public final void invalidate() {
        dirty = true;

        // Propagation stops at a node with no parent.
        var parent = owner.f();
        if (parent == null) {
            return;
        }

        // A width change calls K on the parent and takes precedence over size or height changes,
        // which request a parent layout instead.
        if (widthChanged) {
            parent.K();
        } else if (sizeChanged || heightChanged) {
            parent.requestLayout();
        }

        if (positionChanged) {
            owner.K();
        }

        if (visibilityChanged) {
            owner.requestLayout();
        }

        // Recursing applies the same rules to each ancestor using its own flags.
        parent.a().invalidate();
    }

    public final void snapshot() {
        var values = this.values;

        // Cleared before the owner's H call and the refill, so entries from an earlier snapshot
        // cannot survive.
        values.clear();

        owner.H(new lb(1, this));

        values.putAll(getPropertiesOf(owner.d()));

        dirty = false;
    }

    public final Map getPropertiesOf(yj3 node) {
        switch (this.mode) {
            case 0: {
                return node.j0().a();
            }
            default: {
                h13 layout = node.y0();
                // getClass() throws NullPointerException here when y0() returned null.
                layout.getClass();
                return layout.j0().a();
            }
        }
    }

    public final int getValueOf(yj3 node, u22 property) {
        switch (this.mode) {
            case 0: {
                return node.S(property);
            }
            default: {
                f13 layout = node.y0();
                layout.getClass();
                return layout.S(property);
            }
        }
    }

    public static final void updateValue(
            ConstraintPropertyTracker tracker,
            u22 property,
            int startValue,
            yj3 root) {
        HashMap values = tracker.values;
        // The start value is passed as both arguments of ga6.o, e.g. 12 gives the pair (12, 12).
        float start = startValue;
        long position = ga6.o(start, start);

        while (true) {
            switch (tracker.mode) {
                default: {
                    h13 value = root.y0();
                    value.getClass();
                    // offset packs two ints: for 0x0000000A00000014 the high half gives 10 and the
                    // low half 20, and both go to ga6.o before em3.j combines them with position.
                    long offset = value.m;
                    position = em3.j(ga6
                            .o(((int) (offset >> 32)), ((int) (offset & 4294967295L))), position);
                    break;
                }
                case 0: {
                    rf4 transform = yj3.E;
                    position = root.S0(position);
                    break;
                }
            }
            // The loop ends on reaching the owner's own node, so that node's offset is never
            // applied.
            root = root.n;
            root.getClass();
            if (root.equals(tracker.owner.d())) {
                break;
            }
            // An ancestor carrying the property restarts the position from its value, discarding
            // offsets gathered below it.
            if (tracker.getPropertiesOf(root).containsKey(property)) {
                float current = tracker.getValueOf(root, property);
                position = ga6.o(current, current);
            }
        }

        int coordinate = Math.round(property instanceof u22 ?
                em3.f(position) :
                em3.e(position));
        // An existing entry is merged with the new coordinate through the property's function a
        // rather than overwritten.
        if (values.containsKey(property)) {
            int previous = ((Number) e63.f0(property, values)).intValue();
            u22 defaultLine = sb.a;
            coordinate = ((Number) property.a.invoke(previous, coordinate)).intValue();
        }

        values.put(property, coordinate);
    }

}
