/*
 * Mutable holder for two int arrays and a count, with no logic of its own; callers decide how the
 * arrays are sized and filled.
 */
package unnamed;

public final class IntArrayBuffer {
    public int[] first;
    public int[] second;
    public int count;
}
