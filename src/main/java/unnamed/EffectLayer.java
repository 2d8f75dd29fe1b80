package unnamed;

/**
 * One layer of a live-effect wallpaper's renderer; effect is null for a plain picture layer.
 */
public class EffectLayer {
    public LayerEffect effect;
}
