/*
 * Single-method callback that takes two objects and returns an Object result.
 */
package unnamed;

public interface SuspendBlock {
    public Object invoke(Object global, ads_mobile_sdk.uh1 downloadable);
}
