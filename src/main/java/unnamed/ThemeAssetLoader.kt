/*
 * Provides theme helpers that launch two observer coroutines, turn image files under a directory
 * into drawables, and resolve a typeface. loadThemeBitmaps has collectFiles walk the tree first,
 * then filters, sorts and decodes the files. loadTypeface tries the assets fonts folder, then the
 * loader's fallback asset path, then a file on disk, and stops at the first one that loads.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object ThemeAssetLoader {
    fun CoroutineScope.launchObservers(
        viewState: ViewStateHolder,
        sink: SignalSink,
        observer: SignalObserver
    ) {
        // CoroutineStart.UNDISPATCHED runs each task in the caller's thread up to its first
        // suspension, so the gesture task starts before the observer task is launched.
        launch(start = CoroutineStart.UNDISPATCHED, block = GestureTask(viewState, sink, null, 0))
        launch(start = CoroutineStart.UNDISPATCHED, block = ObserverTask(viewState, observer, null, 9))
    }

    suspend fun loadThemeBitmaps(
        state: CarouselState,
        fontRoot: File,
        keyword: String
    ): List<BitmapDrawable> {
        val context = state.host.hostContext
        val allFiles = mutableListOf<File>().also { collectFiles(it, fontRoot) }
        val matchingFiles = allFiles.filter { file ->
            val name = file.name
            // The prefix match ignores case, and extensions are checked on the lowercased name, so
            // "Sky.PNG" passes for the keyword "sky".
            name.startsWith(keyword, ignoreCase = true) && (
                name.lowercase().endsWith(".png") ||
                name.lowercase().endsWith(".jpg") ||
                name.lowercase().endsWith(".jpeg") ||
                name.lowercase().endsWith(".webp")
            )
        }
        // Sorting by file name fixes the order of the result, and files that throw or decode to
        // null are dropped instead of failing the whole list.
        return matchingFiles.sortedBy { it.name }.mapNotNull { file ->
            runCatching {
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                    inScaled = false
                }
                BitmapFactory.decodeFile(file.absolutePath, options)?.let { bitmap ->
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    BitmapDrawable(context.resources, bitmap).apply {
                        isFilterBitmap = true
                        setAntiAlias(true)
                    }
                }
            }.getOrNull()
        }
    }

    fun collectFiles(list: MutableList<File>, dir: File) {
        // listFiles returns null for a missing or unreadable directory, which then adds nothing.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                collectFiles(list, file)
            } else {
                list.add(file)
            }
        }
    }

    fun loadTypeface(loader: AssetLoader, fontDir: File?, name: String): Typeface? {
        var loaded: Typeface? = null
        // Try assets/fonts/
        loaded = runCatching {
            Typeface.createFromAsset(loader.context.assets, "fonts/$name")
        }.getOrNull()
        // Try fallback directory from loader
        if (loaded == null) {
            // An empty fallbackDir counts as unset.
            val fallbackPath = loader.fallbackDir?.takeIf { it.isNotEmpty() }
            if (fallbackPath != null) {
                runCatching {
                    Typeface.createFromAsset(loader.context.assets, "$fallbackPath/$name")
                }.getOrNull()?.let { loaded = it }
            }
            if (loaded == null) {
                // Try the font directory on disk
                fontDir?.let { dir ->
                    runCatching {
                        Typeface.createFromFile(File(dir, name))
                    }.getOrNull()?.let { loaded = it }
                }
            }
        }
        return loaded
    }
}
