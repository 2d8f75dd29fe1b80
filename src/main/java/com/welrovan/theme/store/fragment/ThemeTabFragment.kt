/*
 * A BaseTabFragment that shows two theme pages, latest and categories, in a ViewPager under a
 * ThemeTab indicator. onCreate gets the ThemeViewModel and sets the shared screen and package
 * flags. loadData observes theme change events and starts a theme load using the stored version
 * number. The first onResume builds both pages and inflates the layout, with initialized ensuring
 * this happens once; every resume updates both pages if needsRefresh is set. Swipes and tab taps
 * both end in selectTab, which moves the pager and indicator and shows the sort button only on the
 * latest page.
 */
package com.welrovan.theme.store.fragment

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.viewpager.widget.ViewPager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.config.ThemeConfigService
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as PageChangeListener
import pager.ViewListAdapter as PagesAdapter
import unnamed.ThemeEvents
import unnamed.ThemeObserver
import unnamed.ThemeTabView
import unnamed.ThemeViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

class ThemeTabFragment : BaseTabFragment(), PageChangeListener {
    /**
     * Null until the first onResume creates it.
     */
    var categoryView: ThemeCategoryView? = null
    /**
     * Kept equal to the pager's page so selectTab can skip repeat selections.
     */
    var currentIndex: Int = 0
    /**
     * Set after the first onResume, whether or not a container was present. Without a container
     * the layout is never inflated on later resumes.
     */
    var initialized: Boolean = false
    var latestView: ThemeLatestView? = null
    /**
     * The list index is the page index: 0 is latest and 1 is categories. Both are appended only
     * during the first onResume.
     */
    val pageViews: ArrayList<Any?> = ArrayList()
    /**
     * When true, the next onResume updates both pages and clears it.
     */
    var needsRefresh: Boolean = false
    var sortButton: ImageView? = null
    /**
     * Assigned in the same block as viewPager, so selectTab touches it only once viewPager is
     * non-null.
     */
    lateinit var tabIndicator: ThemeTab
    lateinit var viewModel: ThemeViewModel
    var viewPager: ViewPager? = null

    override fun onPageScrollStateChanged(state: Int) {}
     /**
      * Swipes are routed to selectTab, which records the new index and moves the indicator to
      * match.
      */
     override fun onPageSelected(position: Int) =
        selectTab(position)

     override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
     /**
      * The observer is bound to the view lifecycle, so it stops with the fragment's view. The
      * stored "extra_theme_version" (0 when absent) is passed to loadThemes inside the model's
      * scope. The try covers the context lookup, the preference read and the launch, and it drops
      * any exception they throw.
      */
     override fun loadData() {
        val lifecycleOwner = viewLifecycleOwner
        ThemeEvents.themeDataChanged
            .observe(
                lifecycleOwner,
                ThemeObserver(1, this),
            )
        try {
            val context = requireContext()
            val config = ThemeConfigService.CONFIG_KEY
            val currentVersion =
                PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getInt("extra_theme_version", 0)
            viewModel
                .viewModelScope
                .launch { viewModel.loadThemes(context, currentVersion) }
        } catch (e: Exception) {
            // Ignore exceptions
        }
    }

     override fun createTabView(): TabView = ThemeTabView(requireContext(), 1)

     /**
      * ViewModelProvider(this) scopes the model to this fragment. The width in dp is pixels
      * divided by density: 1080 px at density 3.5 is about 308.6 dp, so isSmallScreen becomes
      * true. 1080 px at density 3.0 is exactly 360 dp, so it stays false.
      */
     override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel =
            ViewModelProvider(this)
                .get(ThemeViewModel::class.java)
        requireContext()
        val resources = resources
        val dpWidth =
            resources.displayMetrics.widthPixels / resources.displayMetrics.density
        isSmallScreen = dpWidth < 360f
        isWinnerLauncher = "com.winner.launcher" == requireContext().packageName
    }

    /**
     * The pager and indicator move only when the index changes and the pager exists. The
     * sort-button visibility is applied on every call. For example, calling selectTab(1) from 0
     * shows page 1, marks tab 1 and hides the sort button.
     */
    fun selectTab(index: Int) {
        if (currentIndex != index) {
            val viewPager = viewPager
            if (viewPager != null) {
                currentIndex = index
                viewPager.setCurrentItem(index)
                tabIndicator.setCurrentTab(currentIndex)
            }
        }
        if (index == 0 && latestView != null) {
            sortButton!!.visibility = View.VISIBLE
        }
        if (index == 1 && categoryView != null) {
            sortButton!!.visibility = View.GONE
        }
    }

     /**
      * Both page views are created on the first resume even when there is no container. The
      * category view is given the current theme package name before its onCreate.
      */
     override fun onResume() {
        super.onResume()
        if (!initialized) {
            val themePkgName = ThemeHelper.getThemePackageName(requireContext())
            latestView =
                ThemeLatestView(requireContext(), null).apply {
                    this.onCreate(null)
                }
            categoryView =
                ThemeCategoryView(requireContext(), null, 0).apply {
                    setApply(themePkgName)
                    this.onCreate(null)
                }
            if (container != null) {
                // Inflating with attachToRoot true returns the container itself, so the lookups
                // below search the whole container.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.theme_tab_activity, container, true)
                tabIndicator = view.findViewById(R.id.indicator_layout)!!
                viewPager = view.findViewById(R.id.viewpage)
                sortButton = view.findViewById(R.id.theme_sort)

                // Pages and tabs are added in turns, so each list index matches its tab index.
                pageViews.add(latestView)
                tabIndicator.addTab(0, getString(R.string.theme_latest_tab_name)) { selectTab(0) }
                pageViews.add(categoryView)
                tabIndicator.addTab(1, getString(R.string.theme_categories_tab_name)) { selectTab(1) }

                currentIndex = 0
                viewPager!!.adapter = PagesAdapter(pageViews)
                viewPager!!.setCurrentItem(currentIndex)
                tabIndicator.setCurrentTab(currentIndex)
                // setOnPageChangeListener replaces any earlier page-change listener on the pager.
                viewPager!!.setOnPageChangeListener(this)
                tabIndicator.setViewPager(viewPager!!)

                // Sort button click listener
                sortButton!!.setOnClickListener {
                    val sortContext = activity ?: return@setOnClickListener
                    val builder = MaterialAlertDialogBuilder(sortContext, R.style.LibTheme_MD_Dialog)
                    builder.setTitle(R.string.theme_sort)
                    // The dialog's single-choice index is the stored sort mode (0 to 2).
                    val sortOrder = intArrayOf(0, 1, 2)
                    val sortNames = resources.getStringArray(R.array.theme_sort_array)
                    val prefs = sortContext.getSharedPreferences(ThemeLatestView.SORT_PREFS, 0)
                    // The stored mode is the preselected item, so it must be a valid index into
                    // theme_sort_array.
                    val sortMode = ThemeLatestView.getSortMode(sortContext)
                    // A pick is stored and the latest page is sorted again at once.
                    builder.setSingleChoiceItems(sortNames, sortMode) { dialog, which ->
                        prefs.edit().putInt(ThemeLatestView.SORT_KEY, sortOrder[which]).apply()
                        latestView?.update()
                        dialog.dismiss()
                    }
                    (builder.background as? MaterialShapeDrawable)?.setCornerSize(
                        resources.getDimension(R.dimen.theme_card_round_corner)
                    )
                    builder.show()
                }

                // Both views are hidden on this screen. The !! makes a missing view throw instead
                // of being skipped.
                val spinner = container!!.findViewById<Spinner>(R.id.spinner)!!
                val testModeSwitch = container!!.findViewById<SwitchMaterial>(R.id.test_mode_switch)!!
                spinner.visibility = View.GONE
                testModeSwitch.visibility = View.GONE
            }
            initialized = true
        }
        // This is checked on every resume, not only the first, so updates flagged while the
        // fragment was paused appear once it returns.
        if (needsRefresh) {
            latestView?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }

    companion object {
        /**
         * isSmallScreen is true when the screen is under 360 dp wide, and isWinnerLauncher is true
         * when the app package is com.winner.launcher. Both are companion fields, set by each
         * onCreate and shared by every instance.
         */
        @JvmField
        var isSmallScreen: Boolean = false
        @JvmField
        var isWinnerLauncher: Boolean = false
        @JvmField
        var useTallPreview: Boolean = false
    }
}
