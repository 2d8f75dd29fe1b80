/*
 * Shows a grid of wallpaper entries loaded off the main thread through WpaperConfigService.
 * onCreate must run before any load, because it binds the RecyclerView that initAdapter uses. The
 * adapter is built once and shares the items list. Each load clears and refills that list, then
 * calls notifyDataSetChanged. The first attach to a window starts a load, and later loads come
 * from update(). Loads run in the view tree's lifecycle scope, so nothing loads when no lifecycle
 * owner is found.
 */
package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welrovan.theme.store.config.WpaperConfigService
import newer.galaxya.launcher.R
import unnamed.WallpaperItemDecoration

class WallpaperLatestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabView(context, attrs, defStyleAttr), AdapterView.OnItemClickListener {

    lateinit var recyclerView: RecyclerView
    var adapter: WallpaperGridAdapter? = null
    val items = ArrayList<Any?>()
    val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.lib_theme_item_space_padding).toFloat()
    /**
     * Cleared after the first load on attach and by onDestroy, so attaching again does not reload;
     * only update() loads after that.
     */
    var loadPending = true

    init {
        LayoutInflater.from(context).inflate(R.layout.wallpaper_latest_view_list, this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        recyclerView = findViewById(R.id.wallpaper_item_rv)!!
        val column = context.resources.getInteger(R.integer.theme_gire_wallpaper_column)
        recyclerView.addItemDecoration(WallpaperItemDecoration(column, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * The null check makes repeated calls reuse one adapter. The column count comes from the same
     * resource as the item decoration added in onCreate.
     */
    private fun initAdapter() {
        if (adapter == null) {
            val c = context
            adapter = WallpaperGridAdapter(c, items)
            recyclerView.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.theme_gire_wallpaper_column))
            recyclerView.adapter = adapter
        }
    }

    /**
     * The load runs on the Default dispatcher. The caller resumes on the lifecycle scope's main
     * dispatcher before it touches items and the adapter.
     */
    private suspend fun loadWallpapers(): List<Any?> = withContext(Dispatchers.Default) {
        WpaperConfigService.loadWallpapers(context)
    }

    override fun update() {
        initAdapter()
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val list = loadWallpapers()
            items.clear()
            items.addAll(list)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        if (position % 2 == 0) {
            view.isClickable = false
            view.isEnabled = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadPending) {
            initAdapter()
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val list = loadWallpapers()
                items.clear()
                items.addAll(list)
                adapter?.notifyDataSetChanged()
            }
            loadPending = false
        }
    }

    override fun onDestroy() {
        loadPending = false
        items.clear()
    }

    companion object {
        /**
         * WallpaperSelectActivity sets this while it is open and resets it when it is destroyed.
         */
        @JvmStatic
        var selectMode: Boolean = false
    }
}
