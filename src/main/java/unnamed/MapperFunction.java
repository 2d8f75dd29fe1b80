/*
 * Packs many small one-argument conversions into one function type, selected by the integer kind.
 * The static instances cover kinds 0 through 18, and invoke switches on kind to cast its argument
 * and convert it. Conversions turn float vectors into packed sizes, offsets, points and
 * rectangles, view tags into owner holders, text state into cursor moves, and toggle lookups into
 * booleans; the default branch makes a traversal decision for focus nodes. Several kinds only cast
 * their input and return the shared UnitValue.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import java.util.List;

import newer.galaxya.launcher.R;

public final class MapperFunction extends FunctionBase implements CallbackHandler {
    public static final MapperFunction LIST_UNIT_A;
    public static final MapperFunction LIST_UNIT_B;
    public static final MapperFunction NUMBER_MAX_INDEX;
    public static final MapperFunction NUMBER_MIN_INDEX;
    public static final MapperFunction RESOURCES_FALSE;
    public static final MapperFunction TEXT_INDEX;
    public static final MapperFunction TO_COLOR;
    public static final MapperFunction TO_FLOAT;
    public static final MapperFunction TO_FLOAT_PAIR;
    public static final MapperFunction TO_INT;
    public static final MapperFunction TO_INT_SIZE;
    public static final MapperFunction TO_OFFSET;
    public static final MapperFunction TO_OFFSET_CENTER;
    public static final MapperFunction TO_OFFSET_ROUNDED;
    public static final MapperFunction TO_RECT;
    public static final MapperFunction UNIT_PASS;
    public static final MapperFunction VIEW_LIFECYCLE_OWNER;
    public static final MapperFunction VIEW_SAVED_STATE_OWNER;
    public static final MapperFunction VIEW_VIEWMODEL_OWNER;
    public final int kind;

    static {
        UNIT_PASS = new MapperFunction(1, 0);
        RESOURCES_FALSE = new MapperFunction(1, 1);
        TEXT_INDEX = new MapperFunction(1, 2);
        NUMBER_MAX_INDEX = new MapperFunction(1, 3);
        NUMBER_MIN_INDEX = new MapperFunction(1, 4);
        LIST_UNIT_A = new MapperFunction(1, 5);
        LIST_UNIT_B = new MapperFunction(1, 6);
        TO_COLOR = new MapperFunction(1, 7);
        TO_FLOAT_PAIR = new MapperFunction(1, 8);
        TO_FLOAT = new MapperFunction(1, 9);
        TO_OFFSET_ROUNDED = new MapperFunction(1, 10);
        TO_INT_SIZE = new MapperFunction(1, 11);
        TO_INT = new MapperFunction(1, 12);
        TO_OFFSET = new MapperFunction(1, 13);
        TO_RECT = new MapperFunction(1, 14);
        TO_OFFSET_CENTER = new MapperFunction(1, 15);
        VIEW_LIFECYCLE_OWNER = new MapperFunction(1, 16);
        VIEW_SAVED_STATE_OWNER = new MapperFunction(1, 17);
        VIEW_VIEWMODEL_OWNER = new MapperFunction(1, 18);
    }

    /**
     * The argument is ignored: the base arity is 1 and kind is fixed at 20.
     */
    public MapperFunction(final int arity) {
        super(1);
        this.kind = 20;
    }

    public MapperFunction(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * The second argument is unused, and the base arity is always 1.
     */
    public MapperFunction(final int kind, final Object unused) {
        super(1);
        this.kind = kind;
    }

    @Override // unnamed.CallbackHandler
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        UnitValue a = UnitValue.INSTANCE;
        switch (kind) {
            default: {
                // Kinds with no case below, such as 21, treat the input as a focus entry. A
                // detached node skips its subtree, while an attached one has pendingTarget cleared
                // and traversal continues.
                final FocusNodeEntry entry = (FocusNodeEntry)o;
                final boolean m = entry.node.isAttached;
                TraversalAction skipSubtreeAndContinueTraversal;
                if (!m) {
                    skipSubtreeAndContinueTraversal = TraversalAction.SkipSubtreeAndContinueTraversal;
                }
                else {
                    entry.pendingTarget = null;
                    skipSubtreeAndContinueTraversal = TraversalAction.ContinueTraversal;
                }
                return skipSubtreeAndContinueTraversal;
            }
            case 19: {
                // A missing toggle state counts as true here, but as false under kind 20.
                final Boolean state = SizeTable.getToggleState((NodeConfig)o);
                return Boolean.valueOf(state != null ? state : true);
            }
            case 20: {
                final Boolean state = SizeTable.getToggleState((NodeConfig)o);
                return Boolean.valueOf(state != null && state);
            }
            case 18: {
                // Kinds 16 to 18 each read one view-tree tag and return null when the tag is
                // absent or of another type.
                final Object tag = ((View)o).getTag(R.id.view_tree_view_model_store_owner);
                return tag instanceof ViewModelStoreHolder ? (ViewModelStoreHolder)tag : null;
            }
            case 17: {
                final Object tag = ((View)o).getTag(R.id.view_tree_saved_state_registry_owner);
                return tag instanceof SavedStateHolder ? (SavedStateHolder)tag : null;
            }
            case 16: {
                final Object tag = ((View)o).getTag(R.id.view_tree_lifecycle_owner);
                return tag instanceof LifecycleHolder ? (LifecycleHolder)tag : null;
            }
            case 15: {
                final FloatVector2 vector = (FloatVector2)o;
                final long packed = ViewUtils.packFloats(vector.v1, vector.v2);
                return new SizeMath(packed);
            }
            case 14: {
                final FloatVector4 vector = (FloatVector4)o;
                return new FloatRect(vector.v1, vector.v2, vector.v3, vector.v4);
            }
            case 13: {
                final FloatVector2 vector = (FloatVector2)o;
                final long packed = OffsetMath.pack(vector.v1, vector.v2);
                return new PackedOffset(packed);
            }
            case 12: {
                // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
                return (int)((FloatVector1)o).value;
            }
            case 11: {
                final FloatVector2 vector = (FloatVector2)o;
                // Negative rounded sizes are clamped to zero. For example, (-0.6, 3.5) rounds to
                // (-1, 4) and is packed as (0, 4).
                final int round = Math.round(vector.v1);
                int n3 = round;
                if (round < 0) {
                    n3 = 0;
                }
                final int round2 = Math.round(vector.v2);
                int n4 = round2;
                if (round2 < 0) {
                    n4 = 0;
                }
                final long d2 = CommonApps.packSize(n3, n4);
                return new IntDimensions(d2);
            }
            case 10: {
                final FloatVector2 vector = (FloatVector2)o;
                // Unlike kind 11, negative rounded values are kept.
                final long packed = ViewUtils.packInts(Math.round(vector.v1), Math.round(vector.v2));
                return new IntPoint(packed);
            }
            case 9: {
                return ((FloatVector1)o).value;
            }
            case 8: {
                return new BoxedFloat(((FloatVector1)o).value);
            }
            case 7: {
                final FloatVector2 vector = (FloatVector2)o;
                // first value in the high 32 bits, second in the low 32 bits
                final long high = Float.floatToRawIntBits(vector.v1);
                // The mask stops a negative second value's sign bits from spreading into the high
                // word. Without it, -1.0f would fill the top 32 bits with ones.
                final long packed = Float.floatToRawIntBits(vector.v2) & 0xFFFFFFFFL | high << 32;
                return new PackedPair(packed);
            }
            case 6: {
                // Kinds 6, 5 and 0 only cast their input, so a wrong type throws
                // ClassCastException, and then return UnitValue.
                final List list = (List)o;
                return a;
            }
            case 5: {
                final List list = (List)o;
                return a;
            }
            case 4: {
                final TextEditState state = (TextEditState)o;
                // The move is the distance from the selection's low 32 bits to the target index.
                // With that value at 5 and minIndex 2, the move is -3. A null index gives null.
                final Number b = state.minIndex();
                Object move = null;
                if (b != null) {
                    final int int1 = b.intValue();
                    final long f = state.selection;
                    final int c = TextRanges.EMPTY;
                    move = new CursorMove(0, int1 - (int)(0xFFFFFFFFL & f));
                }
                return move;
            }
            case 3: {
                final TextEditState state = (TextEditState)o;
                // Works the same way as kind 4, but measures toward maxIndex.
                final Number c2 = state.maxIndex();
                Object move = null;
                if (c2 != null) {
                    final int int2 = c2.intValue();
                    final long f2 = state.selection;
                    final int c3 = TextRanges.EMPTY;
                    move = new CursorMove(0, int2 - (int)(0xFFFFFFFFL & f2));
                }
                return move;
            }
            case 2: {
                final TextEditState state = (TextEditState)o;
                final String text = state.annotatedText.text;
                final long f = state.selection;
                final int c = TextRanges.EMPTY;
                // findBoundary searches from the selection's low 32-bit position. A result of -1
                // means no boundary was found and gives null instead of a move.
                final int r = ToastUtils3.findBoundary((int)(f & 0xFFFFFFFFL), text);
                Object move = null;
                if (r != -1) {
                    final int n5 = r - (int)(0xFFFFFFFFL & state.selection);
                    move = new CursorMove(0, n5);
                }
                return move;
            }
            case 1: {
                ((Resources)o).getClass();
                return Boolean.FALSE;
            }
            case 0: {
                final SparseIntSet set = (SparseIntSet)o;
                return a;
            }
        }
    }
}
