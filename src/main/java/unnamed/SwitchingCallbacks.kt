/*
 * Bundles many single-method listener interfaces into one class. Each method casts target to the
 * object it acts on, and for methods with several behaviours type picks the branch; a target of
 * the wrong class fails with a ClassCastException. The methods share no state beyond these two
 * fields and are independent of each other. They cover image picking and crop results, event-store
 * cleanup, keyboard content commits, inset padding, colour transfer functions, slider settings and
 * the handling of an HTTP response.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatEditText
import androidx.preference.Preference
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.WorkDatabase
import com.lanneto.launcher.slidingmenu.custom.SidebarCalendarOSWidget
import com.lanneto.launcher.welcomeguide.LauncherLoadingTermsView
import com.lanneto.launcher.widget.AnimeCalendar4x2WidgetView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.fragment.GlossyBottomSheetFragment
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.fragment.ThemeTabFragment
import com.welrovan.theme.store.fragment.WallpaperTabFragment
import com.midelor.notify.badge.setting.BadgeSettingActivity
import com.tortadex.PictureEffectSettingActivity
import com.tortadex.edit.EditActivity
import com.tortadex.preview.PreviewActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.AbstractMap
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchingCallbacks(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : ScrollListener, LifecycleListener, ActionCallback, ActivityResultListener, PreferenceChangeListener,
    ValueListener, ProgressListener, ThemeChangeListener, ReadState, LauncherLoadingTermsView.OnCompleteListener,
    EventCallback, ClickListener, StyleListener, WebViewCompat.WebViewStartUpCallback, OpenHelperFactory,
    com.ironsource.c0, SettingChangeListener {
    /**
     * Forwards source and options to the static m of the target's class: ho when type is 28, l6
     * for any other type.
     */
    override fun a(source: com.ironsource.a0, options: com.ironsource.g0): com.ironsource.z {
        return when (this.type) {
            28 -> com.ironsource.ho.m(this.target as com.ironsource.ho, source, options)
            else -> com.ironsource.l6.m(this.target as com.ironsource.l6, source, options)
        }
    }

    /**
     * Allocates an instance of the target class through InstanceAllocator.DEFAULT; any exception
     * is rethrown as a RuntimeException that names the class and keeps the cause.
     */
    override fun newInstance(): Any? {
        val clazz = this.target as Class<*>
        try {
            return InstanceAllocator.DEFAULT.allocate(clazz)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $clazz. " +
                        "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " +
                        "constructor may fix this problem.", e
            )
        }
    }

    /**
     * The message is ignored. Type 0 posts a PostedAction to the calendar view so it runs later on
     * that view's queue, and any other type refreshes the sidebar widget at once.
     */
    override fun back(message: String) {
        when (this.type) {
            0 -> {
                val calendarView = this.target as AnimeCalendar4x2WidgetView
                calendarView.post(PostedAction(9, calendarView))
            }
            else -> SidebarCalendarOSWidget.refresh(this.target as SidebarCalendarOSWidget)
        }
    }

    override fun onViewClicked(view: View): Boolean {
        val handleView = target as BottomSheetDragHandleView
        return handleView.c()
    }

    /** Removes the first registered occurrence of the target listener. */
    fun unregister() {
        val listener = target as Function2<*, *, *>
        // The whole read, filter and replace happens under ListenerRegistry.LOCK, so two
        // concurrent unregisters cannot lose each other's removal. A new list is built and
        // assigned, and the old list object is left unmodified.
        synchronized(ListenerRegistry.LOCK) {
            val current = ListenerRegistry.listeners as Iterable<*>
            val destination = ArrayList<Any?>(CollectionUtils.sizeOrDefault(10, current))
            var removed = false
            for (item in current) {
                var keep = true

                // The removed flag drops only the first equal entry: unregistering a from [a, b,
                // a] leaves [b, a]. An absent listener leaves an equal copy.
                if (!removed && item == listener) {
                    removed = true
                    keep = false
                }

                if (keep) {
                    destination.add(item)
                }
            }

            ListenerRegistry.listeners = destination
        }
    }

    /**
     * Dispatches an activity result by type: 6 edit image pick, 7 info image pick, 8 crop result,
     * 12 wallpaper pick, 14 directory pick, 15 effect pictures; any other type just recreates the
     * preview activity.
     */
    override fun onResult(result: Any?) {
        when (this.type) {
            6 -> {
                val activity = this.target as EditActivity
                val uri = result as Uri?
                if (uri != null) {
                    uri.toString()
                    val mode = activity.pickMode
                    // Mode 0 loads the URI directly and clears imagePath; mode 1 copies the
                    // content into a timestamped PNG in the external cache; any other mode does
                    // nothing.
                    if (mode == 0) {
                        activity.imagePath = ""
                        activity.imageUri = uri
                        activity.loadImage()
                    } else if (mode == 1) {
                        try {
                            val file = File(activity.externalCacheDir, System.currentTimeMillis().toString() + ".png")
                            val input = activity.contentResolver.openInputStream(uri)
                            var created = true
                            // created stays true when the file already exists, and also when
                            // createNewFile throws, so the copy is still attempted in that case.
                            if (!file.exists()) {
                                try {
                                    created = file.createNewFile()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }

                            if (created) {
                                try {
                                    val output = FileOutputStream(file)
                                    // Copies in 256 KiB chunks (262144 = 256 × 1024).
                                    val buffer = ByteArray(262144)
                                    while (true) {
                                        val read = input!!.read(buffer)
                                        // A read of -1 (end of stream) or 0 ends the copy.
                                        if (read <= 0) {
                                            break
                                        }
                                        output.write(buffer, 0, read)
                                    }
                                    input!!.close()
                                    output.flush()
                                    output.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // The delayed action is posted 500 ms later even if the copy failed,
                            // because errors inside the copy are caught above; a failure before
                            // this point, such as opening the stream, skips it silently.
                            activity.handler.postDelayed(DelayedAction(9, activity, file, false), 500L)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            7 -> EditInfoActivity.onImagePicked(this.target as EditInfoActivity, result as Uri?)
            8 -> {
                val cropHandler = this.target as CropPhotoHandler
                val activityResult = result as ActivityResult
                val logger = AppLog.LOGGER
                logger.tag("ComposeWidgetView")
                val resultCode = activityResult.resultCode
                TaggedLogger.debug()
                val pending = cropHandler.pendingTarget
                // A result code of -1 is Activity.RESULT_OK. The crop result is used only when it
                // is OK and a pending target exists, and pendingTarget is cleared on every path.
                if (resultCode == -1 && pending != null) {
                    val data = activityResult.data
                    val uri: Uri?
                    if (data != null) {
                        val extra: Any?
                        if (Build.VERSION.SDK_INT >= 34) {
                            extra = IntentHelper.getParcelableExtra(data, "selected_crop_photo_path", Uri::class.java)
                        } else {
                            var legacy: Any? = data.getParcelableExtra<Parcelable>("selected_crop_photo_path")
                            if (!Uri::class.java.isInstance(legacy)) {
                                legacy = null
                            }
                            extra = legacy
                        }
                        uri = extra as Uri?
                    } else {
                        uri = null
                    }

                    if (uri == null) {
                        logger.tag("ComposeWidgetView")
                        TaggedLogger.warn()
                        cropHandler.pendingTarget = null
                    } else {
                        cropHandler.pendingTarget = null
                        // The pending pair holds the ImageView to fill and its String key, and
                        // both are passed to the image-loading coroutine.
                        val imageView = pending.first as ImageView
                        val key = pending.second as String
                        logger.tag("ComposeWidgetView")
                        uri.toString()
                        TaggedLogger.debug()
                        cropHandler.widgetView.slotScope.launch(
                            block = ImageLoadLambda(uri, cropHandler, key, imageView, null, 3)
                                    as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    cropHandler.pendingTarget = null
                }
            }
            12 -> {
                val activity = this.target as KKStoreTabHostActivity
                val uri = result as Uri?
                if (uri != null) {
                    val intent = Intent(activity, WallpaperSetActivity::class.java)
                    intent.setData(uri)
                    // Opens the wallpaper setter with the picked URI, using request code 1.
                    activity.startActivityForResult(intent, 1)
                }
            }
            14 -> {
                val context = this.target as MainActivity
                val uri = result as Uri?
                uri?.let {
                    // Keep read and write access to the chosen directory across restarts
                    val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    context.contentResolver.takePersistableUriPermission(it, flags)
                    it.toString()

                    // The URI is saved as a string under icon_studio_dir_uri in the private
                    // app_prefs file, after the persistable grant has been taken.
                    val sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    sp.edit().putString("icon_studio_dir_uri", uri.toString()).apply()
                }
            }
            15 -> {
                val activity = this.target as PictureEffectSettingActivity
                val list = result as List<*>?
                if (AppUtils.isNotEmpty(list)) {
                    val adapter = activity.adapter
                    // The adapter's selected key is the effect id as a string, and the adapter is
                    // refreshed only when that key changes.
                    val key = StringHelper.concat(StringBuilder(), activity.effectId, "")
                    if (!TextUtils.equals(adapter.selectedKey as String?, key)) {
                        adapter.selectedKey = key
                        adapter.notifyDataSetChanged()
                    }

                    // The bitmap list is rebuilt from scratch. A URI that fails to open or decode
                    // is skipped without notice, so the list can be shorter than the input.
                    activity.bitmaps.clear()
                    for (uri in list as List<Uri>) {
                        var bitmap: Bitmap? = null
                        try {
                            activity.contentResolver.openFileDescriptor(uri, "r").use { descriptor ->
                                val options = BitmapFactory.Options()
                                bitmap = BitmapFactory.decodeFileDescriptor(descriptor!!.fileDescriptor, null, options)
                            }
                        } catch (e: Exception) {
                        }

                        if (bitmap != null) {
                            // Every decoded bitmap is scaled to bitmapSize; for the picture_disc
                            // effect it is also cropped to a circle.
                            val isDisc = TextUtils.equals(activity.effectType, "picture_disc")
                            val bitmaps = activity.bitmaps
                            val size = activity.bitmapSize
                            if (isDisc) {
                                bitmaps.add(AppUtils.cropToCircle(AppUtils.scaleBitmap(bitmap, size)))
                                continue
                            }
                            bitmaps.add(AppUtils.scaleBitmap(bitmap, size))
                        }
                    }

                    // The preview is refreshed and the effect applied only after every URI has
                    // been processed.
                    activity.refreshPreview()
                    activity.applyEffect()
                    list.toString()
                }
            }
            else -> {
                val activity = this.target as PreviewActivity
                activity.recreate()
            }
        }
    }

    /**
     * Type 23 removes expired events and returns the number deleted. Any other type clears the
     * dropped-event records, stamps the metrics upload time and returns null.
     */
    override fun execute(): Any? {
        when (this.type) {
            23 -> {
                val store = this.target as EventStore
                // Events older than the clean-up age are expired: with a clock time of 1000 and an
                // age of 300, the cutoff is 700 and only rows with timestamp_ms < 700 go.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val db = store.getDb()
                db.beginTransaction()

                val deleted: Int = try {
                    // The same argument array feeds both the count query and the delete, so both
                    // see the same cutoff.
                    val args = arrayOf(cutoff.toString())
                    val cursor = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Before deleting, the number of expired events for each transport is
                            // recorded as dropped with reason MESSAGE_TOO_OLD.
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val count = db.delete("events", "timestamp_ms < ?", args)
                    // The transaction is marked successful only after both the counting and the
                    // delete complete; an exception reaches endTransaction unmarked, and the
                    // changes are rolled back.
                    db.setTransactionSuccessful()
                    count
                } finally {
                    db.endTransaction()
                }

                return deleted
            }
            else -> {
                val store = (this.target as EventStoreOwner).eventStore
                val db = store.getDb()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock time is appended directly into the SQL text as the new
                    // last_metrics_upload_ms.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }

                return null
            }
        }
    }

    /**
     * Passes keyboard-committed content to the edit text as a ContentInfo and returns true only
     * when performReceiveContent returns null.
     */
    fun onCommitContent(info: InputContentInfo, flags: Int, extras: Bundle?): Boolean {
        val editText = this.target as AppCompatEditText
        val sdk = Build.VERSION.SDK_INT
        var bundle = extras
        // When bit 1 of flags is set on API 25 or later, read permission is requested first; a
        // failure rejects the content with false.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = (info.impl as InputContentInfoImpl).getInputContentInfo() as Parcelable?
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }

        val impl = info.impl as InputContentInfoImpl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoBuilder
        // Both builder paths use the same clip and the same source value of 2, and differ only in
        // the API 31 split.
        if (sdk >= 31) {
            builder = ContentInfoBuilderApi31(clip, 2)
        } else {
            val legacy = ContentInfoBuilderLegacy(0)
            builder = legacy
            legacy.clip = clip
            legacy.source = 2
        }

        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        return ViewCompatHelper.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Pads the search view's inner view horizontally by the system insets, plus the start and end
     * padding mapped to left and right by layout direction. Top and bottom keep their initial
     * padding. For example, in RTL with start 8, end 16 and insets left 10, right 0, the padding
     * is left 26 and right 8. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: InsetsWrapper,
        initialPadding: RelativePaddingValues
    ): InsetsWrapper {
        val paddedView: View = (this.target as SearchView).g
        val rtl = CommonUtils.isLayoutRtl(paddedView)
        val left = if (rtl) initialPadding.end else initialPadding.start
        val right = if (rtl) initialPadding.start else initialPadding.end
        paddedView.setPadding(
            insets.systemLeft() + left,
            initialPadding.top,
            insets.systemRight() + right,
            initialPadding.bottom
        )

        return insets
    }

    /**
     * Type 3 delegates to ColorSpaces.transfer. Any other type evaluates the space's transfer
     * function and clamps the value to [min, max]; with min 0 and max 1, a result of 1.2 becomes
     * 1.0.
     */
    override fun transform(d: Double): Double {
        return when (this.type) {
            3 -> ColorSpaces.transfer(this.target as ColorSpace, d)
            else -> {
                val space = this.target as RgbSpace
                space.transferFunction.evaluate(d).coerceIn(space.min, space.max)
            }
        }
    }

    override fun createWorker(configuration: OpenHelperConfig): OpenHelper =
        WorkDatabase.Companion.a(this.target as Context, configuration)

    /**
     * Type 22 reloads the theme tab with argument 1, and any other type reloads the wallpaper tab
     * with argument 0.
     */
    override fun onComplete() {
        when (this.type) {
            22 -> (this.target as ThemeTabFragment).loadData(1)
            else -> (this.target as WallpaperTabFragment).loadData(0)
        }
    }

    /**
     * The new value must be an Int colour. It updates the preview drawable and colour filter, is
     * stored as pref_badge_color, and the method returns true so the change is accepted.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val activity = this.target as BadgeSettingActivity
        activity.badgeColor = newValue as Int
        activity.colorPreview.setImageDrawable(BadgeColorDrawable(activity.resources, activity.badgeColor, 1))
        activity.setImageColorFilter()
        val applicationContext = activity.applicationContext
        val color = activity.badgeColor
        PreferenceStore.getInstance(applicationContext)
            .putInt(color, PreferenceStore.getPrefName(applicationContext), "pref_badge_color")
        return true
    }

    /**
     * Reposts the start-up result to the main looper, so the wrapped callback runs on the main
     * thread whichever thread reported it.
     */
    override fun onSuccess(startUpResult: WebViewStartUpResult) {
        val callback = this.target as WebViewCompat.WebViewStartUpCallback
        Handler(Looper.getMainLooper()).post(MainThreadAction(9, callback, startUpResult))
    }

    /**
     * Acts only when the text view exists and its inputType is 0. The icon is hidden from
     * accessibility while touch exploration is on and exposed again when it is off.
     */
    override fun onTouchExplorationStateChanged(isTouchExplorationEnabled: Boolean) {
        val delegate = this.target as DropdownIconDelegate
        val textView = delegate.textView
        if (textView != null) {
            if (textView.inputType != 0) {
                return
            }
            val iconView = delegate.iconView
            iconView.importantForAccessibility =
                if (isTouchExplorationEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Maps raw slider values to settings, and keys not listed are ignored. For the glossy type,
     * angle is value - 180 and radius is (value - 100) / 100, so 150 gives 0.5. For the texture
     * branch, scale is (value - 50) / 100, so 150 gives 1.0.
     */
    override fun onSettingChanged(key: String, value: Float) {
        when (this.type) {
            9 -> {
                val fragment = this.target as GlossyBottomSheetFragment
                when (key) {
                    "angle" -> fragment.glossy.angle = value - 180.0f
                    "radius" -> fragment.glossy.radius = (value - 100.0f) / 100.0f
                    "opacity" -> fragment.glossy.opacity = value
                }
                fragment.glossy.angle
                fragment.glossy.radius
                fragment.glossy.opacity
            }
            else -> {
                val fragment = this.target as TextureBottomSheetFragment
                when (key) {
                    "opacity" -> fragment.texture.fill.opacity = value
                    "angle" -> fragment.texture.rotation = value - 180.0f
                    "scale" -> fragment.texture.scale = (value - 50.0f) / 100.0f
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun run() {
        // Does nothing when the request has no connection.
        val request = this.target as HttpUrlRequest
        val callback = request.callback
        if (request.connection == null) return
        val headers = ArrayList<Any?>()
        // The protocol defaults to http/1.1 unless the X-Android-Selected-Transport header reports
        // another.
        var protocol: String? = "http/1.1"

        var index = 0
        while (true) {
            // Header keys are read by index until the connection returns a null key.
            val key = request.connection!!.getHeaderFieldKey(index) ?: break

            if ("X-Android-Selected-Transport".equals(key, ignoreCase = true)) {
                protocol = request.connection!!.getHeaderField(index)
            }

            // Headers whose key starts with X-Android are kept out of the reported header list.
            if (!key.startsWith("X-Android")) {
                headers.add(AbstractMap.SimpleEntry(key, request.connection!!.getHeaderField(index)))
            }

            index++
        }

        val responseCode = request.connection!!.responseCode
        val info = ResponseInfo(
            ArrayList(request.urlChain),
            responseCode,
            request.connection!!.responseMessage,
            Collections.unmodifiableList(headers),
            protocol
        )

        // A 3xx with a location header moves the request from state 1 to state 2 with a
        // RedirectAction to the first location, and responseInfo is not set. A 3xx without a
        // location falls through to normal handling.
        if (responseCode >= 300 && responseCode < 400) {
            val locations = info.headers.getAsMap().get("location") as List<*>?
            if (locations != null) {
                val location = locations[0] as String
                request.transitionState(1, 2, RedirectAction(request, location, info, 6))
                return
            }
        }

        request.responseInfo = info
        request.onResponseInfoSet()
        val connection = request.connection!!
        // For 400 and above the body comes from the error stream: there is no channel when it is
        // null, the stream's own channel for a FileInputStream, and an InputStreamChannel wrapper
        // otherwise.
        if (responseCode >= 400) {
            val errorStream = connection.errorStream
            request.responseChannel = if (errorStream == null) {
                null
            } else if (errorStream is FileInputStream) {
                errorStream.channel
            } else {
                InputStreamChannel(errorStream)
            }
            callback.execute(CallbackAction(13, callback), "onResponseStarted")
            return
        }

        val inputStream = connection.inputStream
        // Successful bodies use the same channel choice on the input stream, and both paths then
        // report onResponseStarted through the callback's executor.
        request.responseChannel = if (inputStream is FileInputStream) {
            inputStream.channel
        } else {
            InputStreamChannel(inputStream)
        }
        callback.execute(CallbackAction(13, callback), "onResponseStarted")
    }
}
