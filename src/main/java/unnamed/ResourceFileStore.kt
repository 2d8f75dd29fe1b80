/*
 * Finds files under the app's external "res" directory, preferring a copy in the given folder, and
 * loads one parsed style bean, cached for the most recent name and folder pair.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceFileStore(val context: Context) {
    @Volatile
    var floorInfoBeanCache: ClockFreeStyleBean? = null

    @Volatile
    var cachedKey: String? = null
    /**
     * Falls back to res/name when folder is null or empty, or when the folder holds no such file.
     * If getExternalFilesDir returns null, "res" resolves as a relative path.
     */
    fun resolveResourceFile(name: String, folder: String?): File {

        val themeFile = if (folder.isNullOrEmpty()) null else {
            val themeDir = File(File(context.getExternalFilesDir(null), "res"), folder)
            File(themeDir, name).takeIf { it.exists() }
        }

        return (themeFile
            ?: File(File(context.getExternalFilesDir(null), "res"), name))
    }


    /**
     * Loads the style JSON, parses it and caches the bean for the same name and folder.
     * Returns null when the JSON cannot be parsed.
     */
    suspend fun loadBean(
        content: String, key: String
    ): ClockFreeStyleBean? {
        // Only the last pair is remembered, so alternating between two pairs rereads the file on
        // each call.
        val keyLabel = "$content|$key"
        if (keyLabel == cachedKey) {
            return floorInfoBeanCache
        }
        val fs = withContext(Dispatchers.IO) {
            // A missing layer_cfg.json gives null text, and Gson then yields a null bean.
            File(resolveResourceFile(content, key), "layer_cfg.json").takeIf { it.isFile }?.readText()
        }

        val beanResult = kotlin.runCatching {
            Gson().fromJson(
                fs, ClockFreeStyleBean::class.java
            )
        }

        val bean = beanResult.getOrNull()
        // Null results are cached too, so the same pair keeps returning null without a reread
        // until a different pair is loaded.
        cachedKey = keyLabel
        floorInfoBeanCache = bean
        return bean
    }
}
