/*
 * A marker interface that extends FeatureContract and declares nothing further.
 */
package unnamed;

public interface FeatureSet extends FeatureContract {
}
