package unnamed

import androidx.viewpager.widget.ViewPager
import com.galnerel.edit.studio.MainActivity

/** Selects the tab of the page swiped to. */
class PageChangeHandler(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.tabIndex = position
        activity.binding.tabLayout.getTabAt(position)?.select()
    }
}
