/*
 * Single-method predicate over int values, answering whether a given int is accepted.
 */
package unnamed;

public interface IntFilter {
    boolean accept(int prop);
}
