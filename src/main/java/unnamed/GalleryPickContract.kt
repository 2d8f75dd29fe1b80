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
        val data = intent?.data
        if (intent != null && data != null && !intent.hasExtra("select_result_uri")) {
            intent.putParcelableArrayListExtra("select_result_uri", arrayListOf(data))
            intent.putStringArrayListExtra("select_result", arrayListOf(data.toString()))
        }
        return ActivityResult(resultCode, intent)
    }
}
