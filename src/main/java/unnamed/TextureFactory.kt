/*
 * Lets ViewModelProvider build a TextureViewModel bound to a chosen folder, which a no-argument
 * factory cannot supply.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the TextureViewModel of one icon_studio folder. */
class TextureFactory(private val application: Application, private val folder: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TextureViewModel(application, folder) as T
}
