/*
 * An interface that exposes a single SharedValue instance, created when the interface is
 * initialized.
 */
package unnamed;

public interface ConstantsHolder {
    SharedValue INSTANCE = new SharedValue();
}
