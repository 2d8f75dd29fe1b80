/*
 * Callback contract whose single method receives a Resolver.
 */
package unnamed;

public interface ResultCallback extends BaseCallback {
    void onResult(Resolver resolver);
}
