/*
 * Passes a fragment manager and an image path unchanged to BaseFragmentAdapter.
 */
package unnamed;

public final class ImagePagerAdapter extends BaseFragmentAdapter {
    public ImagePagerAdapter(androidx.fragment.app.n fragmentManager, String imagePath) {
        super(fragmentManager, imagePath);
    }
}
