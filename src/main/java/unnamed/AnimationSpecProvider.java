/*
 * Supplies a float animation spec for a given integer key.
 */
package unnamed;

public interface AnimationSpecProvider {
	FloatAnimationSpec get(int i);
}
