/*
 * Holds one shared FunctionMarker built from SemanticsMergers.DEFAULT and false.
 */
package unnamed;

public abstract class Presets {

    public static final FunctionMarker DEFAULT_CONFIG = new FunctionMarker(SemanticsMergers.DEFAULT, false, 210148896);
}
