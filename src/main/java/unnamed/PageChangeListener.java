package unnamed;

/**
 * Receives page scroll state, scroll progress and page selection callbacks.
 */
public interface PageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int i, float f, int i2);

    void onPageSelected(int i);
}
