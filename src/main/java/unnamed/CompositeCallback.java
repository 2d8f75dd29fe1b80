/*
 * Visitor that forwards each visit to every child visitor in array order, passing the same context
 * to each; a child that throws stops the rest.
 */
package unnamed;

public final class CompositeCallback implements Visitor {
    public final Visitor[] children;

    public CompositeCallback(Visitor[] visitors) {
        this.children = visitors;
    }

    @Override
    public final void visit(VisitContext visitContext) {
        for (Visitor visitor : this.children) {
            visitor.visit(visitContext);
        }
    }
}
