/*
 * Accumulates the union bounding box of text while a text tree is visited. J measures each string,
 * adds its glyph box when context.j0() holds and advances a running x. A adds the transformed
 * outline of the path referenced by a cn4 node.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public final class TextBoundsCalculator extends sg6 {
  public final rn4 context;
  public final RectF bounds;
  public float currentX;
  public final float baselineY;

  public TextBoundsCalculator(rn4 context, float baselineX, float baselineY) {
    this.context = context;
    this.bounds = new RectF();
    this.currentX = baselineX;
    this.baselineY = baselineY;
  }

  @Override
  public final boolean A(bn4 textPath) {
    if (textPath instanceof cn4) {
      // Handle textPath by computing the path
      cn4 tp = (cn4) textPath;
      om4 ref = textPath.a.h(tp.n);
      // Check reference
      if (ref == null) {
        // A missing reference is logged, and the node is still reported as handled by returning
        // false.
        rn4.v("TextPath path reference '%s' not found", tp.n);
        return false;
      }
      am4 path = (am4) ref;
      kn4 pathElem = new kn4(path.o);
      Matrix m = path.n;
      // The path's own matrix is applied first, so the bounds match where it is drawn.
      if (m != null) {
        pathElem.a.transform(m);
      }
      // Get the bounds of the path
      RectF pathBounds = new RectF();
      pathElem.a.computeBounds(pathBounds, true);
      bounds.union(pathBounds);
      // false marks cn4 nodes as handled here; every other node gets true.
      return false;
    }
    return true;
  }

  @Override
  public final void J(String text) {
    if (context.j0()) {
      // Get the actual text bounds and offset by baseline
      Rect textBounds = new Rect();
      ((on4) context.c).d.getTextBounds(text, 0, text.length(), textBounds);
      RectF glyphBounds = new RectF(textBounds);
      // getTextBounds is relative to the origin on the baseline, so shifting by currentX and
      // baselineY places it in the text's space.
      glyphBounds.offset(currentX, baselineY);
      bounds.union(glyphBounds);
    }
    // The advance happens even when j0 is false, so later strings keep correct x positions:
    // currentX 10 and width 42 leave 52.
    currentX += ((on4) context.c).d.measureText(text);
  }
}
