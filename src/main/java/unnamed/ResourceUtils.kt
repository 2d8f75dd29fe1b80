package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Type
import java.util.zip.ZipInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/** The node lists last loaded, by cache name. */
object JsonCache {
    @JvmField
    val cache = HashMap<String, List<Any>>()
}

/**
 * Loads resource feeds and files. A feed answer is {"version": "<n>", "nodes": [...]}; it is kept
 * in files/res/<cacheName> with its version, which the next request sends, and the cached nodes
 * are used when the feed cannot be reached.
 */
object ResourceUtils {
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Requests <url><cacheName>?version=<cached version> off the main thread and hands the nodes,
     * parsed as type, to callback on the main thread (an empty list when there are none).
     */
    fun loadJsonData(
        context: Context,
        url: String,
        cacheName: String,
        versionUrl: String,
        callback: (Any?) -> Unit,
        type: Type
    ) {
        val appContext = context.applicationContext
        val cacheFile = File(File(appContext.getExternalFilesDir(null), "res"), cacheName)
        val prefs = appContext.getSharedPreferences("req_pref_name", 0)
        Thread {
            val cachedText = if (cacheFile.isFile) cacheFile.readText() else ""
            val version = if (cachedText.isEmpty()) 0 else prefs.getInt(cacheName + "version", 0)
            val text = try {
                val request = Request.Builder().url("$url$cacheName?version=$version").build()
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (response.isSuccessful && body.isNotEmpty()) {
                        cacheFile.parentFile?.mkdirs()
                        cacheFile.writeText(body)
                        val newVersion = JsonParser.parseString(body).asJsonObject.get("version")?.asString?.toIntOrNull() ?: 0
                        prefs.edit().putInt(cacheName + "version", newVersion).commit()
                        body
                    } else {
                        cachedText
                    }
                }
            } catch (e: Exception) {
                cachedText
            }
            val nodes = parseNodes(text, type)
            synchronized(JsonCache.cache) { JsonCache.cache[cacheName] = nodes }
            mainHandler.post { callback(nodes) }
        }.start()
    }

    private fun parseNodes(text: String, type: Type): List<Any> {
        if (text.isEmpty()) return emptyList()
        return try {
            val array = JsonParser.parseString(text).asJsonObject.getAsJsonArray("nodes") ?: return emptyList()
            val gson = Gson()
            array.mapNotNull { gson.fromJson<Any>(it, type) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Downloads url into file off the main thread, then runs onDone on the main thread if it worked. */
    fun downloadToFile(context: Context, url: String, file: File, onDone: () -> Unit) {
        Thread {
            if (download(url, file)) mainHandler.post { onDone() }
        }.start()
    }

    /** Downloads url into file; false when it could not. */
    fun download(url: String, file: File): Boolean = try {
        client.newCall(Request.Builder().url(FeedUrls.of(url)).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return false
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            part.outputStream().use { body.byteStream().copyTo(it) }
            if (!part.renameTo(file)) {
                part.delete()
                return false
            }
            true
        }
    } catch (e: Exception) {
        false
    }

    /** Unpacks a zip into dir, skipping entries that would land outside it. */
    fun unzip(zip: File, dir: File): Boolean = try {
        dir.mkdirs()
        ZipInputStream(zip.inputStream()).use { zin ->
            var entry = zin.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                if (out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zin.copyTo(it) }
                    }
                }
                entry = zin.nextEntry
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}
