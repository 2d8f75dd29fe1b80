/*
 * Functional interface that maps one Object to another through apply.
 */
package unnamed;

public interface ObjectTransform
{
    Object apply(Object input);
}
