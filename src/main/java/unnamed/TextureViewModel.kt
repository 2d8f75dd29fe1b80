package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * The images of one Icon Studio folder (icon_studio/<folder> in the external files), by name, as
 * TextureItems of source 1. Read once when the model is made.
 */
class TextureViewModel(application: Application, folder: String) : AndroidViewModel(application) {
    val data = MutableLiveData<List<TextureItem>>()

    init {
        val dir = File("${application.getExternalFilesDir(null)?.absolutePath}/icon_studio/$folder")
        data.value = (dir.listFiles() ?: emptyArray()).filter { it.isFile }.map { it.name }.sorted().map { TextureItem(it, 1) }
    }
}
