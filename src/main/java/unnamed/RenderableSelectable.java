/*
 * Combines the Selectable and Renderable types, declaring no members of its own.
 */
package unnamed;

public interface RenderableSelectable extends Selectable, Renderable {
}
