/*
 * Four directions with distinct single-bit values, so they can combine as flags.
 */
package unnamed;

public enum Direction {
    
    RIGHT(1), LEFT(2), UP(4), DOWN(8);
    
    public final int value;
    
    private Direction(int value) {
    	this.value = value;
    }
    
}
