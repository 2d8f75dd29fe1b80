/*
 * Declares an abstract subclass of BaseComponent that adds no members of its own, so subclasses
 * inherit BaseComponent's behavior unchanged.
 */
package unnamed;

public abstract class AbstractBase extends BaseComponent {
}
