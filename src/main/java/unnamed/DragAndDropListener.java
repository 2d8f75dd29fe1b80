/*
 * Receives Android view drag events and forwards each one, wrapped as a BackendContext, to a
 * DragDropTarget session and to a set of drop targets. On drag start, a visitor walks the session
 * and its descendants to decide acceptance, and then every target in the set is told the drag
 * began. A drop returns the session's verdict, and drag end is passed through a second visitor.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import androidx.compose.ui.platform.DragAndDropModifierOnDragListener$modifier$1;

public final class DragAndDropListener implements View.OnDragListener, DragDropManager {
    public final DragDropTarget dragSession;
    public final NodeSet dropTargets;
    public final DragAndDropModifierOnDragListener$modifier$1 modifierListener;

    public DragAndDropListener() {
        this.dragSession = new DragDropTarget();
        this.dropTargets = new NodeSet(0);
        this.modifierListener = new DragAndDropModifierOnDragListener$modifier$1(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        // One wrapper per event is shared by every handler below.
        BackendContext dragEvent = new BackendContext(13, event);
        NodeSet targets = this.dropTargets;
        switch (event.getAction()) {
            case 1: {
                BoolHolder accepted = new BoolHolder();
                DragStartVisitor visitor = new DragStartVisitor(dragEvent, this.dragSession, accepted);
                // Descendants are visited only when the visitor returns ContinueTraversal for the
                // session itself. accepted.value afterwards decides whether this view keeps
                // receiving events for the drag.
                if (visitor.invoke(this.dragSession) == TraversalAction.ContinueTraversal) {
                    TraversalUtils.traverseDescendants(this.dragSession, visitor);
                }

                boolean result = accepted.value;
                targets.getClass();
                NodeSetIterator iterator = new NodeSetIterator(targets);
                while (iterator.hasNext()) {
                    ((DragDropTarget) iterator.next()).onStarted(dragEvent);
                }

                return result;
            }
            // Location, end, enter and exit always return false; only start and drop can return
            // true.
            case 2: {
                this.dragSession.onMoved(dragEvent);
                return false;
            }
            case 3: {
                return this.dragSession.onDrop(dragEvent);
            }
            case 4: {
                TaggedVisitor endVisitor = new TaggedVisitor(21, dragEvent);
                if (endVisitor.invoke(this.dragSession) == TraversalAction.ContinueTraversal) {
                    TraversalUtils.traverseDescendants(this.dragSession, endVisitor);
                    return false;
                }

                return false;
            }
            case 5: {
                this.dragSession.onEntered(dragEvent);
                return false;
            }
            case 6: {
                this.dragSession.onExited(dragEvent);
                return false;
            }
        }

        // Actions outside 1 to 6 are not handled.
        return false;
    }
}
