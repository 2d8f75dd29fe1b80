/*
 * Runs one of seven suspend bodies chosen by kind, casting the untyped fields to what that body
 * needs; the private constructor stores them, and the public constructors fix the field order or
 * the kind. Bodies 2 to 5 move blocking work such as bitmap decoding or media session lookup onto
 * the IO or Default dispatcher with withContext, then apply the results to views or holders. Body
 * 0 collects a snapshot flow into a session collector and finishes the input session however the
 * collection ends.
 */
package unnamed

import android.graphics.Bitmap
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.galnerel.edit.studio.preview.IconPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies for text input sessions, cursor visibility, icon loading,
 * crop results, icon previews, media sessions and gesture handling, selected by [kind].
 */
class WidgetLoadCoroutine2 private constructor(
    val kind: Int,
    val held: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, first, second, third, fourth)

    constructor(held: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, held, first, second, third, fourth)

    /**
     * Fixes kind 5, placing the holder and manager in third and fourth, the slots body 5 reads.
     */
    constructor(holder: SessionHolder, manager: MediaSessionManager) :
        this(5, null, null, null, holder, manager)

    /**
     * Fixes kind 1 and stores the editor state in held, where body 1 reads its setup.
     */
    constructor(
        requester: ViewportRequester,
        value: EditValue,
        state: EditorState,
        layout: LayoutHolder,
        mapping: OffsetTranslator
    ) : this(1, state, requester, value, layout, mapping)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val state = held as EditorState
                try {
                    val reader = ValueReader(first as ValueSource, 0)
                    val upstream = flow(SnapshotEmitter(reader, null))
                    upstream.collect(
                        SessionCollector(state, second as TextInputHost, third as EditorOptions, fourth as EditCommandHandler)
                    )
                } finally {
                    // Runs on normal completion, on error and on cancellation of collect.
                    InputSupport.finishSession(state)
                }
            }
            1 -> {
                val requester = first as ViewportRequester
                val value = second as EditValue
                val setup = (held as EditorState).setup
                val layout = (third as LayoutHolder).result
                val mapping = fourth as OffsetTranslator
                // Uses the selection end mapped through the translator. For a 5-character text,
                // end 5 is not below the length, so the rect of offset 4 is used; end 0 with empty
                // text falls to the default-size box.
                val original = TextRanges.endOf(value.selection)
                val end = mapping.translate(original)
                val bounds = if (end < layout.input.text.text.length) {
                    layout.cursorRect(end)
                } else if (end != 0) {
                    layout.cursorRect(end - 1)
                } else {
                    val size = TextSizing.defaultSize(setup.style, setup.density, setup.fonts)
                    // The low 32 bits of the packed default size become the height of a box of
                    // width 1 at the origin.
                    Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.requestVisible(bounds)
            }
            2 -> {
                val loader = held as PluginHost
                val key = first as String
                // A null bitmap keeps the current image, but the click listener below is attached
                // either way.
                val bitmap = withContext(Dispatchers.IO, BitmapLoadTask(loader, key, null)) as Bitmap?
                if (bitmap != null) {
                    (second as ImageView).setImageBitmap(bitmap)
                }
                val imageView = second as ImageView
                imageView.setOnClickListener(
                    IconClickListener(loader, imageView, key, third as Bitmap, fourth as String)
                )
            }
            3 -> {
                val view = fourth as ImageView
                val uri = first as Uri
                val host = second as PluginHost
                val bitmap = withContext(Dispatchers.IO, CropDecoder(host, uri, null, 0)) as Bitmap?
                if (bitmap == null) {
                    AudioPlugState.consume(
                        Log.w("ComposeWidgetView", "handle_crop_result: decode null — $uri")
                    )
                    // A failed decode is logged and returns before CropApply, so nothing is
                    // applied and the view is untouched.
                    return
                }
                withContext(Dispatchers.IO, CropApply(host, third as String, bitmap, null, 1))
                // The view may have detached while the IO work ran, so the bitmap is set only
                // while it is still attached.
                if (view.isAttachedToWindow) {
                    view.setImageBitmap(bitmap)
                }
            }
            4 -> {
                val info = third as AppIconInfo
                val fragment = second as IconPreviewFragment
                val ref = first as HolderRef
                // ref.value is then cast to a non-null Bitmap, so a null result throws before the
                // Main-dispatcher preview block runs.
                ref.value = withContext(Dispatchers.IO, TaskContinuation(fragment, info, null, 6))
                val bitmap = ref.value as Bitmap
                withContext(
                    Dispatchers.Main,
                    PreviewBitmapBlock(fourth as PreviewTarget, fragment, info, bitmap, null)
                )
            }
            5 -> {
                val holder = third as SessionHolder
                val manager = fourth as MediaSessionManager
                try {
                    // Any Throwable from the lookup or the holder calls ends this body silently.
                    val sessions = withContext(
                        Dispatchers.Default,
                        WidgetSuspendLambda(manager, holder, null, 6)
                    ) as List<MediaController>
                    SessionHolder.watchSessions(holder, manager)
                    for (controller in sessions) {
                        controller.metadata?.getString("android.media.metadata.TITLE")
                        controller.playbackState?.state
                    }
                    // The first controller in the list is chosen; an empty list leaves the
                    // holder's controller unchanged.
                    val bestController = sessions.firstOrNull()
                    if (bestController != null) {
                        holder.setController(bestController)
                    }
                } catch (e: Throwable) {
                }
            }
            else -> {
                // Any kind other than 0 to 5 runs the gesture loop inside the given input scope,
                // passing this coroutine's scope to it.
                InputSupport.runGestures(
                    first as InputScope,
                    GestureLoop(scope, second as GestureCallback, third as CallbackHandler, fourth as GestureState, null)
                )
            }
        }
    }
}
