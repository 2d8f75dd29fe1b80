/*
 * Produces an Object for an Animatable2 target at a given float fraction.
 */
package unnamed;

public interface ValueConverter
{
    Object convert(Animatable2 target, float fraction);
}
