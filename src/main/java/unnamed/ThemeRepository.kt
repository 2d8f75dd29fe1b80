/*
 * Loads theme material: it decodes a bitmap from a content URI, unpacks a zip archive into a
 * directory with byte-based progress, and reads a layer configuration JSON. extractTheme owns the
 * ZipFile and closes it after extractEntries finishes or throws. loadLayerConfig falls back from a
 * file on disk to an asset and then to the built-in default, and returns the default on any
 * exception.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThemeRepository {
    private val TAG = "ThemeRepository"

    /**
     * Both tasks are launched undispatched, but only the DragTask job is returned, so cancelling
     * the result leaves the GestureTask running.
     */
    fun CoroutineScope.applyTheme(viewState: ViewStateHolder, sink: SignalSink): Job {
        launch(start = CoroutineStart.UNDISPATCHED,
            block = GestureTask(viewState, sink, null, 1))
        return launch(start = CoroutineStart.UNDISPATCHED,
            block = DragTask(viewState, sink, null, 9))
    }

    suspend fun loadBitmap(hostContextHolder: HostContextHolder, uri: Uri): Bitmap? {
        // A null stream or any exception, including a failed decode, yields null.
        return Result.runCatching {
            hostContextHolder.host.hostContext.contentResolver.openInputStream(uri)
                ?.use { BitmapFactory.decodeStream(it) }
        }.getOrElse { null }
    }

    suspend fun extractTheme(
        zipFile: File,
        targetDir: String,
        onProgress: (current: Int, total: Int) -> Unit,
    ): Result<String> {
        var zf: ZipFile? = null
        // Exceptions from opening or extracting become a failed Result, while a close failure is
        // only logged and never replaces the result.
        return try {
            zf = ZipFile(zipFile)
            extractEntries(zf, targetDir, onProgress)
        } catch (e: Exception) {
            Log.e(TAG, "extractTheme failed", e)
            Result.failure(e)
        } finally {
            try {
                zf?.close()
            } catch (e: IOException) {
                Log.e(TAG, "Failed to close zip", e)
            }
        }
    }

    private suspend fun extractEntries(
        zf: ZipFile,
        targetDir: String,
        onProgress: (current: Int, total: Int) -> Unit,
    ): Result<String> {
        val dir = File(targetDir)
        // The directory must exist before any entry is written, and an existing directory is
        // reused as it is.
        if (!dir.exists() && !dir.mkdirs()) {
            return Result.failure(Exception("Failed to create output directory"))
        }
        // Entries of unknown size report -1 and are left out of the total, so progress can pass
        // the total when such entries are written.
        val totalSize = zf.entries().asSequence()
            .filter { it.size >= 0L }.sumOf { it.size }
        onProgress(0, totalSize.toInt())
        var extracted = 0L
        zf.entries().asSequence().forEach { entry ->
            if (!entry.isDirectory) {
                val outputFile = File(dir, entry.name)
                // Skip entries that would land outside the target directory
                if (!outputFile.canonicalPath.startsWith(dir.canonicalPath + File.separator)) return@forEach
                // Entries may carry nested paths whose parent folders have no entry of their own.
                outputFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
                zf.getInputStream(entry).use { ins ->
                    FileOutputStream(outputFile).use { out ->
                        extracted += ins.copyTo(out)
                    }
                }
                // Progress is reported after each file with the running byte count, so files of
                // 100 and 50 bytes give 100 and then 150 out of 150.
                onProgress(extracted.toInt(), totalSize.toInt())
            }
        }
        return Result.success(targetDir)
    }

    suspend fun loadLayerConfig(loader: ResourceFileStore, packageName: String?, resDir: String?): String {
        return try {
            // Each source returns null when it is absent, which moves on to the next one.
            loadFromResourceFile(loader, packageName, resDir)
                ?: loadFromAssets(loader, packageName)
                ?: DEFAULT_LAYER_CONFIG
        } catch (e: Exception) {
            e.printStackTrace()
            DEFAULT_LAYER_CONFIG
        }
    }

    private suspend fun loadFromResourceFile(loader: ResourceFileStore, packageName: String?, resDir: String?): String? {
        if (packageName == null) return null
        val configDir = loader.resolveResourceFile(packageName, resDir)
        if (!configDir.exists() || !configDir.isDirectory) return null
        val file = File(configDir, "layer_cfg.json")
        // An empty file counts as missing, so the asset or the default takes over.
        if (!file.exists() || file.length() <= 0L) return null
        return KClassUtils.readText(file)
    }

    private fun loadFromAssets(loader: ResourceFileStore, packageName: String?): String? {
        if (packageName == null) return null
        val am = loader.context.assets
        val sb = StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(am.open("$packageName/layer_cfg.json"))
            ).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A missing asset leaves the builder empty, which maps to null.
        return sb.toString().takeIf { it.isNotEmpty() }
    }

    companion object {
        /**
         * Used when neither the resource file nor the asset yields any text.
         */
        const val DEFAULT_LAYER_CONFIG = """
        {
        "name": "clock_free_style_3",
        "version": 1,
        "layer": [
            {
                "type": "analog_clock_1",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 30,
                    "height": 30
                },
                "views": [
                    {
                        "view_id": "dial_1",
                        "bg": "clock_freestyle_dial_1.png"
                    },
                    {
                        "view_id": "hour_1",
                        "bg": "clock_freestyle_hour_1.png"
                    },
                    {
                        "view_id": "minute_1",
                        "bg": "clock_freestyle_minute_1.png"
                    },
                    {
                        "view_id": "second_1",
                        "bg": "clock_freestyle_second_1.png"
                    }
                ]
            }

        ],
        "span_x": 2,
        "span_y": 2,
        "可配置模板": ""
    }
    """
    }
}
