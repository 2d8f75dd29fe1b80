/*
 * Keeps the activity's tabIndex and the view pager's page in step with the tab the user picks;
 * unselecting and reselecting a tab do nothing.
 */
package unnamed

import com.galnerel.edit.studio.MainActivity
import com.google.android.material.tabs.TabLayout

/** Shows the page of the selected editor tab. */
class TabSelectedHandler(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.tabIndex = tab.position
        activity.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
