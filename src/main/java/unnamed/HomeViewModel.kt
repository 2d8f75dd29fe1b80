package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Icon packs of the Icon Studio: one folder each under icon_studio/configs of the external files
 * directory, holding the pack's configs.json.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    val packs = MutableLiveData<List<IconConfig>>()

    /**
     * Reads every pack folder's configs.json, sorted by folder name, and posts the list. A folder
     * without a readable configs.json is skipped; a pack whose config has no title gets the
     * folder's name.
     */
    suspend fun loadPacks() {
        val context = getApplication<Application>()
        val list = withContext(Dispatchers.IO) {
            val dir = File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs")
            val gson = Gson()
            (dir.listFiles() ?: emptyArray()).filter { it.isDirectory }.sortedBy { it.name }.mapNotNull { packDir ->
                val configFile = File(packDir, "configs.json")
                val config = runCatching {
                    gson.fromJson(configFile.readText(), IconConfig::class.java)
                }.getOrNull()
                config?.apply { if (title.isEmpty()) title = packDir.name }
            }
        }
        packs.value = list
    }
}
