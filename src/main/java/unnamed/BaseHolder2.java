/*
 * Abstract base joining BaseHolder and HolderContract, declaring no members; it has the same shape
 * as AbstractMenuBase.
 */
package unnamed;

public abstract class BaseHolder2 extends BaseHolder implements HolderContract {
}
