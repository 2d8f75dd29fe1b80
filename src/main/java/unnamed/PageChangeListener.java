/*
 * Callback contract for page scroll progress, page selection and scroll-state changes.
 */
package unnamed;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
