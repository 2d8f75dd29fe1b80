package unnamed;

/**
 * The fallback chooser of a GL engine: any config of at least 4 bits a colour with the given depth,
 * preferring the sizes set on it afterwards (5/6/5).
 */
public final class EglConfigChooser2 extends EglConfig {
    public EglConfigChooser2(int red, int green, int blue, int depth, int version) {
        super(red, green, blue, depth, version);
    }
}
