/*
 * Pool contract: acquire hands out an instance, and release takes one back and reports success as
 * a boolean.
 */
package unnamed;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
