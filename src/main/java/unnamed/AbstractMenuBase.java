/*
 * Abstract base joining BaseHolder and HolderContract, declaring no members of its own.
 */
package unnamed;

public abstract class AbstractMenuBase extends BaseHolder implements HolderContract {
}
