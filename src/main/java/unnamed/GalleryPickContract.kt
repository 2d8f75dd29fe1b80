/*
 * Builds a gallery pick intent and, when the picker returns, copies the chosen pictures' uris into
 * the result intent under two fixed extras. Callers then read one layout whether one picture or
 * several came back.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks up to maxCount pictures from the device's gallery; the result carries their content uris
 * in "select_result_uri" and as text in "select_result".
 */
class GalleryPickContract(private val maxCount: Int) : ActivityResultContract<Unit?, ActivityResult>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        val clip = intent?.clipData
        // Several picks arrive as clip data, one uri per item. A single pick arrives only in data
        // and becomes a one-element list. No intent, or neither field set, gives null.
        val uris = if (clip != null) ArrayList((0 until clip.itemCount).map { clip.getItemAt(it).uri })
        else intent?.data?.let { arrayListOf(it) }
        // An intent that already carries select_result_uri keeps its own lists untouched.
        if (intent != null && uris != null && !intent.hasExtra("select_result_uri")) {
            intent.putParcelableArrayListExtra("select_result_uri", uris)
            intent.putStringArrayListExtra("select_result", ArrayList(uris.map { it.toString() }))
        }
        return ActivityResult(resultCode, intent)
    }
}
