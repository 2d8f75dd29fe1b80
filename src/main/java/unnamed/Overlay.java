/*
 * Interface of three no-argument operations: show, hide and invalidate.
 */
package unnamed;

public interface Overlay {
    
    void show();
    
    void hide();
    
    void invalidate();
    
}
