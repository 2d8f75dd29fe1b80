package unnamed;

import newer.galaxya.launcher.R;

public final class LiveEffectFactory {

    /**
     * Makes the picture effect saved under name: "picture_disc" turns on a disc,
     * "cube_photo" on a cube, paper, bubbles and pendulums are picture effects. Other names give
     * null.
     */
    public static LiveEffect fromName(String name) {
        if ("picture_disc".equals(name)) {
            return new CubeLiveEffect(0, 0, 0, name, false);
        } else if ("cube_photo".equals(name)) {
            return new CubePhotoEffect(R.drawable.ic_wave);
        } else if ("picture_paper".equals(name) || "picture_bubbles".equals(name) || "pendulums".equals(name)) {
            return new PictureLiveEffect(0, 0, name, false);
        }
        return null;
    }
}
