package unnamed

import java.io.File
import java.io.IOException

/** Error handler for File.copyRecursively that skips a file it cannot copy, such as one that already exists. */
class CopyErrorCallback(kind: Int) : (File, IOException) -> OnErrorAction {
    override fun invoke(file: File, exception: IOException) = OnErrorAction.SKIP
}
