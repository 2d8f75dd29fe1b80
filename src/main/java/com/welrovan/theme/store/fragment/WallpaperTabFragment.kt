/*
 * A BaseTabFragment that shows three wallpaper pages (latest, live wallpapers and categories) in a
 * ViewPager under a ThemeTab indicator. onCreate gets the WallpaperViewModel and builds all three
 * page views. loadData needs the view lifecycle; it observes wallpaper change events, places the
 * three pages in the pager in tab order, then starts a load with the stored wallpaper version.
 * Swipes and tab taps meet in selectTab. onStart and onResume forward the lifecycle to the live
 * wallpaper view, and onStart updates the other two pages when needsRefresh is set.
 */
package com.welrovan.theme.store.fragment

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView
import com.welrovan.theme.store.config.WpaperConfigService
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import pager.ViewListAdapter as PagesAdapter
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as PageChangeListener
import unnamed.ThemeEvents
import unnamed.ThemeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import unnamed.WallpaperHelper
import unnamed.WallpaperTabView
import unnamed.WallpaperViewModel

class WallpaperTabFragment : BaseTabFragment(), PageChangeListener {
    var currentIndex: Int = 0
    /**
     * All three page views are built in onCreate, before loadData places them in the pager.
     */
    var latestView: WallpaperLatestView? = null
    var categoryView: WallpaperCategoryView? = null
    var liveWallpaperView: TabView? = null
    /**
     * The order is 0 latest, 1 live wallpapers, 2 categories. The list is only ever appended to,
     * so the block that fills it is expected to run once per fragment.
     */
    val pageViews: ArrayList<Any?> = ArrayList()
    lateinit var viewModel: WallpaperViewModel
    /**
     * Checked in onStart, unlike the theme screen, which checks its own flag in onResume.
     */
    var needsRefresh: Boolean = false
    var tabIndicator: ThemeTab? = null
    var viewPager: ViewPager? = null

    override fun onPageScrollStateChanged(state: Int) {}
     override fun onPageSelected(position: Int) =
        selectTab(position)

     override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
     /**
      * The observer is bound to the view lifecycle and is built with 2 and this fragment. The page
      * layout is inflated into the container only when one exists.
      */
     override fun loadData() {
        ThemeEvents.wallpaperDataChanged.observe(
            viewLifecycleOwner,
            ThemeObserver(2, this),
        )
        if (container != null) {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.play_wallpaper_activity, container, true)
            tabIndicator = view.findViewById(R.id.indicator_layout)
            viewPager = view.findViewById(R.id.viewpage)
            pageViews.add(latestView)
            tabIndicator!!.addTab(0, getString(R.string.play_wallpaper_tab_latest)) { selectTab(0) }
            pageViews.add(liveWallpaperView)
            tabIndicator!!.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper)) { selectTab(1) }

            pageViews.add(categoryView)
            tabIndicator!!.addTab(2, getString(R.string.play_wallpaper_tab_categories)) { selectTab(2) }

            // Only the value 1 is honoured; a missing argument or any other value gives page 0.
            // For example, passing 2 opens the latest page, not categories.
            currentIndex = arguments?.getInt("EXTRA_CURRENT_THEME", 0)?.takeIf { it == 1 } ?: 0

            viewPager!!.adapter = PagesAdapter(pageViews)
            viewPager!!.setCurrentItem(currentIndex)
            tabIndicator!!.setCurrentTab(currentIndex)
            // addOnPageChangeListener adds to the pager's listeners rather than replacing them, so
            // each call of this block registers one more.
            viewPager!!.addOnPageChangeListener(this)

            val wallpaper3dButton = view.findViewById<ImageView>(R.id.wallpaper3d_button)

            tabIndicator!!.setViewPager(viewPager!!)
        }
        // The stored "new_wallpaper_version" (0 when absent) goes to loadWallpapers inside the
        // model's scope. Any exception thrown while reading it or launching is dropped.
        try {
            val context = requireContext()
            val config = WpaperConfigService.CONFIG_VERSION
            val currentVersion =
                PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getInt("new_wallpaper_version", 0)
            viewModel
                .viewModelScope
                .launch { viewModel.loadWallpapers(context, currentVersion) }
        } catch (e: Exception) {
            // Ignore exceptions
        }
    }

     override fun createTabView(): TabView = WallpaperTabView(requireContext())

     override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel =
            ViewModelProvider(this)
                .get(WallpaperViewModel::class.java)
        // WallpaperHelper is initialised before any page view is created.
        WallpaperHelper.initialize()
        latestView = WallpaperLatestView(requireContext()).apply { this.onCreate(bundle) }
        // The inflated root must be a TabView or the cast throws. It gets the same bundle as the
        // other pages.
        liveWallpaperView =
            LayoutInflater.from(requireContext()).inflate(R.layout.livewallpaper_list, null) as TabView
        liveWallpaperView!!.onCreate(bundle)
        categoryView = WallpaperCategoryView(requireContext(), null, 0).apply { this.onCreate(bundle) }
        isWinnerLauncher = "com.winner.launcher" == requireContext().packageName
    }

    /**
     * Does nothing for the page already shown. Otherwise it needs the pager and indicator from
     * loadData, and the !! throws if no container was present there.
     */
    fun selectTab(index: Int) {
        if (index != currentIndex) {
            currentIndex = index
            viewPager!!.setCurrentItem(currentIndex)
            tabIndicator!!.setCurrentTab(currentIndex)
        }
    }

     /**
      * The live wallpaper view gets onStart on every start. The other two pages are updated only
      * when needsRefresh is set, and the flag is then cleared.
      */
     override fun onStart() {
        super.onStart()
        liveWallpaperView?.onStart()
        if (needsRefresh) {
            latestView?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }

     override fun onResume() {
        super.onResume()
        liveWallpaperView?.onResume()
    }

    companion object {
        /**
         * True when this app's package is com.winner.launcher. Set in onCreate and shared by every
         * instance.
         */
        @JvmField
        var isWinnerLauncher: Boolean = false
    }
}
