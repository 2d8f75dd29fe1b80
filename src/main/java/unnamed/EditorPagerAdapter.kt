package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galnerel.edit.studio.MainActivity

/** Pages of the editor: its Logo, Background and Global tabs, in that order. */
class EditorPagerAdapter(private val activity: MainActivity, manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = activity.fragments.value.size

    override fun getItem(position: Int): Fragment = activity.fragments.value[position]
}
