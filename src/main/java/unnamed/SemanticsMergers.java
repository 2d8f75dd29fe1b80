/*
 * Defines nineteen shared two-argument functions, MERGER_0 to MERGER_18, each built with arity 2
 * and an id equal to its number; invoke switches on that id. Many ids merge two values of a
 * property into one: they concatenate lists, keep the first value or the first non-null one, merge
 * a label and action pair field by field, or throw for properties that must not merge. The
 * remaining ids call into the objects passed to them.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SemanticsMergers extends am2 implements lt1 {
	public static final SemanticsMergers MERGER_0;
	public static final SemanticsMergers MERGER_1;
	public static final SemanticsMergers MERGER_10;
	public static final SemanticsMergers MERGER_11;
	public static final SemanticsMergers MERGER_12;
	public static final SemanticsMergers MERGER_13;
	public static final SemanticsMergers MERGER_14;
	public static final SemanticsMergers MERGER_15;
	public static final SemanticsMergers MERGER_16;
	public static final SemanticsMergers MERGER_17;
	public static final SemanticsMergers MERGER_18;
	public static final SemanticsMergers MERGER_2;
	public static final SemanticsMergers MERGER_3;
	public static final SemanticsMergers MERGER_4;
	public static final SemanticsMergers MERGER_5;
	public static final SemanticsMergers MERGER_6;
	public static final SemanticsMergers MERGER_7;
	public static final SemanticsMergers MERGER_8;
	public static final SemanticsMergers MERGER_9;
	/**
	 * Selects the branch in invoke; ids outside 0 to 17, including MERGER_18's 18, take the
	 * default branch.
	 */
	public final int id;

	static {
		MERGER_0 = new SemanticsMergers(2, 0);
		MERGER_1 = new SemanticsMergers(2, 1);
		MERGER_2 = new SemanticsMergers(2, 2);
		MERGER_3 = new SemanticsMergers(2, 3);
		MERGER_4 = new SemanticsMergers(2, 4);
		MERGER_5 = new SemanticsMergers(2, 5);
		MERGER_6 = new SemanticsMergers(2, 6);
		MERGER_7 = new SemanticsMergers(2, 7);
		MERGER_8 = new SemanticsMergers(2, 8);
		MERGER_9 = new SemanticsMergers(2, 9);
		MERGER_10 = new SemanticsMergers(2, 10);
		MERGER_11 = new SemanticsMergers(2, 11);
		MERGER_12 = new SemanticsMergers(2, 12);
		MERGER_13 = new SemanticsMergers(2, 13);
		MERGER_14 = new SemanticsMergers(2, 14);
		MERGER_15 = new SemanticsMergers(2, 15);
		MERGER_16 = new SemanticsMergers(2, 16);
		MERGER_17 = new SemanticsMergers(2, 17);
		MERGER_18 = new SemanticsMergers(2, 18);
	}

	public SemanticsMergers(int i, int i2) {
		super(i);
		this.id = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.id) {
			case 0:
				yl0 composer = (yl0) obj;
				// Ids 0 to 5 behave the same: x is checked, and L possibly called, only when the
				// low two bits of the flags equal 2. Flags 6 pass (6 & 3 = 2), while flags 3 or 0
				// skip.
				if ((((Number) obj2).intValue() & 3) == 2) {
					ComposeStateHolder holder = (ComposeStateHolder) composer;
					if (holder.x()) {
						holder.L();
					}
				}
				return Unit.INSTANCE;
			case 1:
				yl0 composer2 = (yl0) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					ComposeStateHolder holder2 = (ComposeStateHolder) composer2;
					if (holder2.x()) {
						holder2.L();
					}
				}
				return Unit.INSTANCE;
			case 2:
				yl0 composer3 = (yl0) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					ComposeStateHolder holder3 = (ComposeStateHolder) composer3;
					if (holder3.x()) {
						holder3.L();
					}
				}
				return Unit.INSTANCE;
			case 3:
				yl0 composer4 = (yl0) obj;
				if ((((Number) obj2).intValue() &  3) == 2) {
					ComposeStateHolder holder4 = (ComposeStateHolder) composer4;
					if (holder4.x()) {
						holder4.L();
					}
				}
				return Unit.INSTANCE;
			case 4:
				yl0 composer5 = (yl0) obj;
				if ((((Number) obj2).intValue() &  3) == 2) {
					ComposeStateHolder holder5 = (ComposeStateHolder) composer5;
					if (holder5.x()) {
						holder5.L();
					}
				}
				return Unit.INSTANCE;
			case 5:
				yl0 composer6 = (yl0) obj;
				if ((((Number) obj2).intValue() &  3) == 2) {
					ComposeStateHolder holder6 = (ComposeStateHolder) composer6;
					if (holder6.x()) {
						holder6.L();
					}
				}
				return Unit.INSTANCE;
			case 6:
				xk0 scope = (xk0) obj;
				((Number) obj2).intValue();
				// getClass serves as a null check on the scope; obj2 is only unboxed.
				scope.getClass();
				return Unit.INSTANCE;
			case 7:
				xk0 scope2 = (xk0) obj;
				vb3 value = (vb3) obj2;
				((on2) scope2).Z(value);
				return Unit.INSTANCE;
			case 8:
				bp2 layoutScope = (bp2) obj;
				((Number) obj2).intValue();
				return new yy1(KClassUtils.f(1));
			case 9:
				dr2 state = (dr2) obj2;
				// Returns what ww6.z builds from an array of two Integers read off the state.
				return ww6.z(new Integer[]{state.d.b.h(), state.d.c.h()});
			case 10:
				f21 composeStateEntry1 = (f21) obj;
				composeStateEntry1.I((Matrix) obj2);
				return Unit.INSTANCE;
			case 11:
				so4 saveScope = (so4) obj;
				// Keeps the second argument and ignores the first.
				return obj2;
			case 12:
				List list = (List) obj;
				List list2 = (List) obj2;
				// A null first list returns the second as is. Otherwise a new list holds the first
				// list's items and then the second's, so [a] and [b, c] give [a, b, c] without
				// changing either input.
				if (list != null) {
					ArrayList merged = new ArrayList<>((Collection) list);
					merged.addAll((Collection) list2);
					list2 = merged;
				}
				return list2;
			case 13:
				// Ids 13 and 14 always throw, because these properties cannot be merged.
				throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
			case 14:
				throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
			case 15:
				String str = (String) obj;
				// Ids 15 and 16 keep the first value; id 16 still unboxes the second, so a null
				// second throws.
				return str;
			case 16:
				Float f = (Float) obj;
				((Number) obj2).floatValue();
				return f;
			case 17:
				e2 first = (e2) obj;
				e2 second = (e2) obj2;
				String label;
				// Label and action are chosen independently, each from first when non-null, else
				// from second. First (no label, action A) and second (L, B) give (L, A), and a
				// null first takes both fields from second.
				if (first == null || (label = first.a) == null) {
					label = second.a;
				}
				mt1 action;
				if (first == null || (action = first.b) == null) {
					action = second.b;
				}
				return new e2(label, action);
			default:
				// Returns the first argument unless it is null, then the second.
				return obj == null ? obj2 : obj;
		}
	}
}
