/*
 * A single suspend lambda that holds up to twelve unrelated background tasks, chosen by intParam.
 * The code drives it through invoke, which calls create to build a fresh copy bound to the given
 * parameter and completion, then runs invokeSuspend on that copy with a success result. The
 * four-argument constructor fixes both the receiver and the operand. The three-argument one leaves
 * valScope null, and for ops 0, 2, 4 and 9 create fills it with the incoming parameter, usually
 * the coroutine scope. No branch suspends, so each one returns its value directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.application.usetime.AppsDetailActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.preview.IconPreviewFragment
import com.weather.widget.WeatherData
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Coroutine body shared by several launch sites; intParam selects which one runs.
class TaskContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in both create and invokeSuspend. Any value other than 0 to 10 runs the
     * else branch, which treats the fields as an AssetLoader and a File.
     */
    val intParam: Int
    /**
     * The operand of the task. Its type depends on intParam and is cast in each branch, so a
     * mismatched pairing throws ClassCastException.
     */
    val valParam: Any?
    var valScope: Any? = null

    /**
     * Used for tasks whose receiver is known at construction, such as ops 1, 3, 5, 6, 7, 8, 10 and
     * 11.
     */
    constructor(item: Any?, operation: Any?, completion: Continuation<*>?, op: Int) : super(2, completion as Continuation<Any?>?) {
        intParam = op
        valParam = operation
        valScope = item
    }

    /**
     * Used for tasks that need the launch parameter. valScope stays null until create assigns it.
     */
    constructor(value: Any?, completion: Continuation<*>?, op: Int) : super(2, completion as Continuation<Any?>?) {
        intParam = op
        valParam = value
        valScope = null
    }

    /**
     * Copies the state into a new instance so that each launch runs on its own object. For ops 0,
     * 2, 4 and 9 the param becomes valScope. For the others it is dropped and the stored receiver
     * is kept.
     */
    override fun create(param: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (intParam) {
            0 -> {
                val instance = TaskContinuation(valParam as AppsDetailActivity, completion, 0)
                instance.valScope = param
                instance
            }
            1 -> {
                TaskContinuation(valScope as RecyclerView, valParam as View, completion, 1)
            }
            2 -> {
                val instance = TaskContinuation(valParam as LoadState, completion, 2)
                instance.valScope = param
                instance
            }
            3 -> {
                TaskContinuation(valScope as PathUtils, valParam as Uri, completion, 3)
            }
            4 -> {
                val instance = TaskContinuation(valParam as File, completion, 4)
                instance.valScope = param
                instance
            }
            5 -> {
                TaskContinuation(valScope as Context, valParam as IconConfig, completion, 5)
            }
            6 -> {
                TaskContinuation(valScope as IconPreviewFragment, valParam as AppIconInfo, completion, 6)
            }
            7 -> {
                TaskContinuation(valScope as IconFileScanner, valParam as String, completion, 7)
            }
            8 -> {
                TaskContinuation(valScope as PackageQueryHost, valParam as String, completion, 8)
            }
            9 -> {
                val instance = TaskContinuation(valParam, completion, 9)
                instance.valScope = param
                instance
            }
            10 -> {
                TaskContinuation(valScope as WeatherData, valParam as PrefsHost, completion, 10)
            }
            else -> {
                TaskContinuation(valScope as AssetLoader, valParam as File, completion, 11)
            }
        }
    }

    /**
     * param2 must be the completion Continuation. The result of invokeSuspend is returned as the
     * lambda's value.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        return (create(param1, param2 as Continuation<*>) as TaskContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch first calls getOrThrow, so a failed result passed in is rethrown before any work
     * starts.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val arg0 = valParam
        return when (intParam) {
            0 -> {
                val scope = valScope as CoroutineScope
                result.getOrThrow()
                val activity = arg0 as AppsDetailActivity
                // The two collectors run as sibling children of the same scope, so they proceed
                // concurrently and are cancelled together with it.
                scope.launch(block = DetailFlowCollector(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = DetailFlowCollector(activity, null, 1) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            1 -> {
                result.getOrThrow()
                Toast.makeText((valScope as RecyclerView).getContext(), "Loading", Toast.LENGTH_SHORT).show()
                (arg0 as View).setVisibility(0)
                Unit
            }
            2 -> {
                result.getOrThrow()
                val scope = valScope as CoroutineScope
                val loadState = arg0 as LoadState
                // The previous job is removed and handed to the new job, leaving the slot empty
                // until the new job is stored.
                val oldJob = loadState.jobRef.getAndSet(null) as Job?
                val jobInternal = scope.launch(block = Job2(oldJob, loadState, null, 11) as suspend CoroutineScope.() -> Unit)
                // Returns true once the new job is stored in the empty slot. If the
                // compare-and-set fails and the slot holds another job, some other caller got
                // there first and false is returned. The new job has already been launched in
                // either case.
                while (true) {
                    if (loadState.jobRef.compareAndSet(null, jobInternal)) {
                        return true
                    }
                    if (loadState.jobRef.get() != null) {
                        break
                    }
                }
                return false
            }
            3 -> {
                result.getOrThrow()
                val context = (valScope as PathUtils).host.getHostContext()
                // Returns null when the resolver yields no stream. use closes the stream after
                // decoding, even if decoding throws.
                context.getContentResolver().openInputStream(arg0 as Uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            }
            4 -> {
                result.getOrThrow()
                val file = arg0 as File
                if (file.exists()) {
                    // A missing file and any exception thrown while decoding both yield null.
                    runCatching { BitmapFactory.decodeFile(file.getAbsolutePath()) }.getOrNull()
                } else {
                    null
                }
            }
            5 -> {
                result.getOrThrow()
                val context = valScope as Context
                val file = (arg0 as IconConfig).getTitle()
                val file2 = File(context.getExternalFilesDir(null)?.absolutePath + "/icon_studio/configs", file)
                if (file2.exists()) {
                    ak1.g0(file2)
                }
                Unit
            }
            6 -> {
                result.getOrThrow()
                val valScope = valScope as IconPreviewFragment
                val requireContext = valScope.requireContext()
                // Reads the current values of three MainActivity state holders. requireContext and
                // requireActivity throw if the fragment is not attached.
                val value = (valScope.requireActivity() as MainActivity).configFlow.value as IconConfig
                val value2 = (valScope.requireActivity() as MainActivity).iconPacks.value as List<*>
                val value3 = (valScope.requireActivity() as MainActivity).mapState.value as IconStudioState
                val arg0 = arg0 as AppIconInfo
                value3.renderIcon(requireContext, arg0.icon, arg0.component, value, value2)
            }
            7 -> {
                result.getOrThrow()
                val valScope = valScope as IconFileScanner
                val arg0 = arg0 as String
                val file3 = File(arg0)
                // A missing path, a plain file and a null listing all produce an empty list, so
                // the sink always receives exactly one list.
                val listOf: List<IconFileEntry> = if (file3.exists() && file3.isDirectory()) {
                    val listFiles = file3.listFiles(IconFileFilter(1))
                    if (listFiles != null) {
                        val arrayList = ArrayList<IconFileEntry>(listFiles.size)
                        for (arg02 in listFiles) {
                            arrayList.add(IconFileEntry(arg02.getName(), arg02.getAbsolutePath()))
                        }
                        arrayList
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                valScope.sink.accept(listOf)
                Unit
            }
            8 -> {
                result.getOrThrow()
                try {
                    (valScope as PackageQueryHost).host.getHostContext().getPackageManager().getPackageInfo(arg0 as String, 0)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            9 -> {
                result.getOrThrow()
                // Marker objects never match. Any other operand matches only when it is the same
                // instance as the launch parameter.
                if (arg0 is SystemAppMarker || arg0 is ShortcutMarker) {
                    false
                } else {
                    valScope === arg0
                }
            }
            10 -> {
                result.getOrThrow()
                // The string that sz1().h returns for the weather data is stored under
                // last_weather_data_2. apply queues the write without blocking this coroutine.
                val json = sz1().h(valScope as WeatherData)
                (arg0 as PrefsHost).host.getHostContext().getSharedPreferences("weather_prefs", 0).edit().putString("last_weather_data_2", json).apply()
                Unit
            }
            else -> {
                result.getOrThrow()
                (valScope as AssetLoader).decode(arg0 as File)
            }
        }
    }
}
