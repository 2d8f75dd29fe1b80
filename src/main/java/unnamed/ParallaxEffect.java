package unnamed;

/**
 * Layer effect that moves its picture with the device's tilt; sensitivityX and sensitivityY (0..1,
 * from "parallax_wallpaper_sensitivity_x/y") scale the movement on each axis.
 */
public class ParallaxEffect extends LayerEffect {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
}
