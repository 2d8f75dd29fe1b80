/*
 * Packs many unrelated one-argument callbacks into one function class, where the integer case
 * chooses the branch and target holds the object that branch needs. Each branch casts target and
 * the argument to the types it expects, so pairing a case with the wrong objects throws
 * ClassCastException when it is called, not when it is built. Branches that only have side effects
 * return Unit. The others return whatever their delegate returns or a string they build.
 */
package unnamed

import android.app.ProgressDialog
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.fragment.LogoDisplayBottomSheetFragment
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment
import com.galnerel.edit.studio.images.ImageSelectFragment
import com.welrovan.editlib.ChangeIconSelectActivity
import com.lib.liveeffect.views.ColorGradientPickerLayout

import java.io.File
import java.util.UUID
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.guava.ListenableFutureKt
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.coroutines.launch

/**
 * Single-argument function whose behaviour is chosen by [case], acting on [target].
 */
class SwitchFunction(@JvmField val case: Int, @JvmField val target: Any?) : (Any?) -> Any? {

    /**
     * The casts to generic types are unchecked, so a wrong element type inside a list or map fails
     * later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Case numbers are fixed; renumbering a branch breaks every caller that built an instance
        // with the old number.
        return when (this.case) {
            // Formats one entry as key=value and prints "(this Map)" where a key or value is the
            // map itself, so a map that contains itself doesn't recurse forever when printed.
            0 -> {
                val map = target as BaseMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                // The value is checked against the map separately from the key, so either side can
                // be replaced on its own.
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // Adds one interval to a grid's content list, built from the activity's grid items
            // with key, span and item-content functions.
            1 -> {
                val activity: ChangeIconSelectActivity = target as ChangeIconSelectActivity
                val content = arg as GridContent
                val gridItems: List<GridItem> = activity.gridItems
                val keyFunction = ItemKeyFunction(0)
                // The item count is read once here and passed with the interval, so items added to
                // the list later aren't counted by this interval.
                val size = gridItems.size
                val indexedKey = IndexedKeyFunction(2, keyFunction, gridItems)
                val span = ItemSpanFunction(gridItems, 0)
                val itemContent = GridItemContent(activity, gridItems, 0)
                val block = ComposableBlock(itemContent, true, 699646206)
                content.intervals.add(size, GridInterval(indexedKey, span, block))
                // Set because the interval supplies its own span function.
                content.hasCustomSpans = true
                Unit
            }
            // Takes a picked color as the first gradient color, then redraws the type icon and the
            // preview.
            2 -> {
                val colorGradientPickerLayout: ColorGradientPickerLayout = target as ColorGradientPickerLayout
                val color: Int = arg as Int
                val colorState = colorGradientPickerLayout.colorState
                // The state is changed first because the drawable below reads colors[0]; with the
                // order swapped, the icon would show the old color.
                colorState.colors[0] = color
                val colorTypeIcon: ImageView = colorGradientPickerLayout.binding.colorTypeIcon
                val resources: Resources = colorGradientPickerLayout.resources
                colorTypeIcon.setImageDrawable(ColorSwatchDrawable(resources, colorState.colors[0], 0))
                colorGradientPickerLayout.refreshPreview()
                Unit
            }
            // Copies the transform's offset, scale and alpha onto a graphics layer.
            3 -> {
                val transform = target as TransformState
                val layer = arg as LayerScope
                layer.translationX = OffsetMath.getX(transform.offset())
                layer.translationY = OffsetMath.getY(transform.offset())
                val scale: ParcelableSnapshotMutableFloatState = transform.scale
                // The same scale value goes to both axes, so this transform only scales evenly.
                layer.scaleX = scale.h()
                layer.scaleY = scale.h()
                layer.alpha = transform.alpha.h()
                Unit
            }
            // Stores a new PackedSize built from the incoming packed value rather than the
            // incoming object.
            4 -> {
                val state = target as ValueState
                val packed = (arg as PackedSize).packed
                state.value = PackedSize(packed)
                Unit
            }
            // Cases 5, 6, 8, 11, 14 and 17 hand target and argument to one call and return its
            // result unchanged.
            5 -> ExceptionsConstructorKt.b(target as (Throwable) -> Throwable, arg as Throwable)
            6 -> FutureKt.a(target as CompletableFuture<*>, arg as Throwable)
            7 -> {
                val imageSelectFragment: ImageSelectFragment = target as ImageSelectFragment
                val list: List<String> = arg as List<String>
                imageSelectFragment.adapter.setData(list)
                Unit
            }
            8 -> ListenableFutureKt.b(target as JobFuture<*>, arg as Throwable)
            // Shows the chosen icon pack's name, then either resets to no pack or loads the pack
            // in the background.
            9 -> {
                val logoDisplayBottomSheetFragment: LogoDisplayBottomSheetFragment = target as LogoDisplayBottomSheetFragment
                val item = arg as IconPackItem
                val currentPackText: TextView = logoDisplayBottomSheetFragment.binding.valueLabel
                currentPackText.text = "当前IconPack: " + PackNames.baseName(item.name!!)
                // The exact name "Default" clears iconPack to an empty string with copy, which
                // keeps every other config field.
                if (item.name == "Default") {
                    val configFlow = (logoDisplayBottomSheetFragment.context as MainActivity).configFlow
                    configFlow.value = ((logoDisplayBottomSheetFragment.context as MainActivity).configFlow.value as IconConfig).copy(iconPack = "")
                } else {
                    val packName = PackNames.baseName(item.name!!)
                    // The zip and the directory share one base path, the zip only adding ".zip".
                    val zipFile = File(AppUtils.iconPackPath(logoDisplayBottomSheetFragment.requireContext(), packName) + ".zip")
                    val packDir = File(AppUtils.iconPackPath(logoDisplayBottomSheetFragment.requireContext(), packName))
                    // Indeterminate and not cancelable, so the user can't dismiss it; the dialog
                    // is passed to the task below.
                    val dialog: ProgressDialog = ProgressDialog.show(logoDisplayBottomSheetFragment.requireContext(), "请稍候", "正在加载图标包...", true, false)
                    // Runs the loading task on the IO dispatcher in the fragment's scope, so file
                    // work stays off the main thread.
                    ScopeUtils.getScope(logoDisplayBottomSheetFragment).launch(
                        Dispatchers.IO,
                        block = LoadIconPackTask(packDir, logoDisplayBottomSheetFragment, item, zipFile, dialog, packName, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            // Publishes the selected app entry to the activity's preview flow.
            10 -> {
                val mainActivity: MainActivity = target as MainActivity
                val info = arg as AppEntry
                val pageIndex = MainActivity.DEFAULT_TAB
                val previewFlow = mainActivity.previewFlow
                previewFlow.value = info
                val current = previewFlow.value as AppEntry
                Unit
            }
            11 -> (target as IndexLookup).lookup(arg as Int?)
            // Describes a polymorphic value as two elements: a "type" string and a contextual
            // "value" named after the base class's simple name.
            12 -> {
                val serializer = target as BaseClassSerializer<*>
                val builder = arg as DescriptorBuilder
                DescriptorBuilder.element(builder, "type", PrimitiveDescriptors.STRING)
                DescriptorBuilder.element(
                    builder,
                    "value",
                    Descriptors.build("kotlinx.serialization.Polymorphic<${(serializer.baseClass as ClassRef).simpleName()}>", DescriptorKind.CONTEXTUAL, emptyArray<Descriptor>())
                )
                Unit
            }
            // Stores the opened database on the shared state; it replaces any earlier one.
            13 -> {
                val state = target as DatabaseState
                val database = arg as SqlDatabase
                state.database = database
                Unit
            }
            14 -> (target as DatabaseBase).createOpenHelper(arg as DatabaseConfig)
            // Wraps the payload in a new EventWrapper before passing it to the callback.
            15 -> {
                val callback = target as EventCallback
                val payload = arg as EventPayload
                callback.invoke(EventWrapper(payload))
                Unit
            }
            // Formats element index as "name: serialName"; an index outside the descriptor's
            // elements throws.
            16 -> {
                val descriptor = target as ClassDescriptorImpl
                val index = arg as Int
                "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName()}"
            }
            17 -> StatusRunnable.e(target as UUID, arg as WorkDatabase)
            // Sets the texture type before the refresh call, so the refresh sees the new type.
            18 -> {
                val textureBottomSheetFragment: TextureBottomSheetFragment = target as TextureBottomSheetFragment
                val option = arg as TextureItem
                textureBottomSheetFragment.texture.type = option.type
                val pageIndex = MainActivity.DEFAULT_TAB
                BaseRenderer.refresh(textureBottomSheetFragment.requireContext())
                Unit
            }
            else -> com.ironsource.sdk.controller.v.k(target as com.ironsource.sdk.controller.v, arg as com.ironsource.vh)
        }
    }
}
